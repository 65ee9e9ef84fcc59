/*
 * Adds nothing to HLBaseActivity; it is a common parent for this library's screens.
 */
package com.dorrotor.jpptbaselibrary.base;

import com.dorrotor.hlbaselibrary.ui.activity.HLBaseActivity;

public abstract class JpptBaseActivity extends HLBaseActivity {
}
