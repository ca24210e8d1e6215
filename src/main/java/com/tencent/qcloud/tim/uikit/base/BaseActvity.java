package com.tencent.qcloud.tim.uikit.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the TUIKit activities.
 */
public class BaseActvity extends AppCompatActivity {
}
