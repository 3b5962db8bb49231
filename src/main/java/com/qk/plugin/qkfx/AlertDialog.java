/*
 * Modal dialog that back presses and outside touches cannot dismiss. It shows an AlertDialogLayout
 * and hooks up a close button looked up by view id 10004. The Activity constructor builds its own
 * layout. Its close button calls the platform exit notifier when one is set, and otherwise
 * finishes the Activity and ends the process. The layout constructor's close button only calls the
 * exit notifier, so with no notifier it does nothing. Both constructors resolve their style by
 * resource name at runtime.
 */
package com.qk.plugin.qkfx;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.zogamevivo.Platform;

/**
 * 封禁提示框
 */
public class AlertDialog extends Dialog {

	/**
	 * 关闭
	 */
	private Button closeButton;
	private Activity mActivity;

	public AlertDialog(Activity activity) {
		// getIdentifier returns 0 when no style with this name exists in the app package.
		super(activity, activity.getResources().
				getIdentifier("qk_game_style_loading", "style", activity.getPackageName())
		);
		this.mActivity = activity;
		// Because the dialog is not cancelable, the key listener returning false does not let back
		// close it.
		setCancelable(false);
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				return false;
			}
		});

		AlertDialogLayout alertDialogLayout = new AlertDialogLayout(activity);
		setContentView(alertDialogLayout, alertDialogLayout.getMyLayoutParams());
		// 10004 must be the id AlertDialogLayout gives its button; if it is not found, no click
		// handler is set and the user cannot close the dialog.
		closeButton = findViewById(10004);

		if (closeButton != null) {
			closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    if(Platform.getInstance().getExitNotifier() != null){

				        Platform.getInstance().getExitNotifier().onSuccess();
                    } else {
                        mActivity.finish();
                        System.exit(0);
                    }
				}
			});
		}

	}

	/**
	 * Used when the caller has built the layout; mActivity stays null here, which is why this
	 * close handler never finishes an Activity.
	 */
	public AlertDialog(AlertDialogLayout alertDialogLayout) {
		super(alertDialogLayout.getContext(), alertDialogLayout.getContext().getResources().
				getIdentifier("qk_game_style_loading", "style", alertDialogLayout.getContext().getPackageName())
		);
		setCancelable(false);
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				return false;
			}
		});

		setContentView(alertDialogLayout, alertDialogLayout.getMyLayoutParams());
		closeButton = findViewById(10004);

		if (closeButton != null) {
			closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(Platform.getInstance().getExitNotifier() != null) {
						Platform.getInstance().getExitNotifier().onSuccess();
					}
				}
			});
		}
	}

	@Override
	public void show() {
		super.show();
	}
}
