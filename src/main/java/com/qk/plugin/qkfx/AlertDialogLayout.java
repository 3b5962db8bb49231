/*
 * Builds the ban notice's content: a white, padded vertical panel with a black message and a close
 * button. ChannelTest finds the button by id 10004 and clicks it, and expects the app to exit with
 * status 1.
 */
package com.qk.plugin.qkfx;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 封禁提示框的内容：提示文字和关闭按钮（id 10004）
 */
public class AlertDialogLayout extends LinearLayout {

	public AlertDialogLayout(Activity activity) {
		super(activity);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		setBackgroundColor(Color.WHITE);
		setPadding(40, 40, 40, 40);

		TextView message = new TextView(activity);
		message.setText("该角色创建于本账号禁止创角时间之后，无法继续进入游戏。");
		message.setTextColor(Color.BLACK);
		message.setTextSize(16);
		addView(message);

		Button closeButton = new Button(activity);
		closeButton.setId(10004);
		closeButton.setText("关闭");
		addView(closeButton);
	}

	/**
	 * Wrap-content in both directions, so the holder sizes to the text and button.
	 */
	public ViewGroup.LayoutParams getMyLayoutParams() {
		return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
