/*
 * Shows a static screen built from the activity_motivate layout that layoutRes returns; onCreate
 * adds nothing beyond the base class setup.
 */
package com.galvavan.community.Profile.list;

import android.os.Bundle;

import com.galvavan.community.Activity.BaseActivity;
import com.galvavan.community.R;

public class MotivateActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public int layoutRes() {
        return R.layout.activity_motivate;
    }

}
