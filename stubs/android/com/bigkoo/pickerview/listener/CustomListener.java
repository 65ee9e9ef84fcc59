// Stand-in for CustomListener of Android-PickerView 4.1.9 (com.bigkoo.pickerview), not the library.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    /** Called with the inflated custom layout (PickerOptions.layoutRes) so its buttons can be wired. */
    void customLayout(View v);
}
