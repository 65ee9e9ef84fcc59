package com.dorrotor.jpptbaselibrary.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.mine.auth.JumpCertifyClickListener;
import app.mine.auth.MineCertifyClickListener;
import app.session.UserSession;

import com.dorrotor.hlbaselibrary.user.model.LoginInfo;
import com.dorrotor.jpptbaselibrary.R;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Header of the "mine" page: avatar, name and phone of the logged-in user, the current role row
 * (MineCertifyClickListener: load roles, then choose one or go certify) and the certify entry
 * (JumpCertifyClickListener).
 */
public class MineFragmentHeader extends LinearLayout {
    public Context context;
    public CompositeDisposable compositeDisposable = new CompositeDisposable();
    public ImageView ivPortrait;
    public TextView tvName;
    public TextView tvPhone;
    public TextView tvRoles;

    public MineFragmentHeader(Context context) {
        this(context, null);
    }

    public MineFragmentHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.jpptbase_header_mine, this);
        ivPortrait = findViewById(R.id.iv_portrait);
        tvName = findViewById(R.id.tvName);
        tvPhone = findViewById(R.id.tvPhone);
        tvRoles = findViewById(R.id.tvRoles);
        findViewById(R.id.llRoles).setOnClickListener(new MineCertifyClickListener(this));
        findViewById(R.id.tvCertify).setOnClickListener(new JumpCertifyClickListener(this));
        refreshUserInfo();
    }

    public TextView getTvRoles() {
        return tvRoles;
    }

    /**
     * Shows the stored login's name and phone; nothing changes when nobody is logged in.
     */
    public void refreshUserInfo() {
        LoginInfo loginInfo = UserSession.getLoginInfo();
        if (loginInfo != null) {
            tvName.setText(loginInfo.getRealname());
            tvPhone.setText(loginInfo.getPhone());
        }
    }
}
