package ej.easyjoy.toolcompass;

import android.os.Bundle;
import android.support.annotation.Nullable;

import ej.easyjoy.compass.cn.R;

/**
 * The settings screen, opened from the compass screen's left title-bar button; its back button
 * closes it.
 */
public class ToolSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_setting);
        CommonTitleBar commonTitleBar = findViewById(R.id.common_title_bar);
        commonTitleBar.setTitleText(getResources().getString(R.string.setting));
        commonTitleBar.setBackFinish(this);
    }
}
