/*
 * Runs when the game reports role info and decides whether to block play. If the user is marked as
 * stopped from creating roles and the role was created after the stop time, it shows a blocking
 * AlertDialog on the UI thread. The dialog reference is kept, so once one is created, later calls
 * on this plugin instance skip the check.
 */
package com.qk.plugin.qkfx;

import android.app.Activity;
import android.util.Log;

import com.zogamevivo.User;
import com.zogamevivo.entity.GameRoleInfo;
import com.zogamevivo.entity.UserInfo;
import com.zogamevivo.plugin.IPlugin;

public class SetGameRolePlugin implements IPlugin {

    private AlertDialog dialog = null;
    private GameRoleInfo roleInfo = null;
    private Activity activity = null;
    private UserInfo userInfo = null;

    @Override
    public void callPlugin(Object... args) {

        Log.d(Manager.TAG, "call SetGameRolePlugin");
        /*获取用户信息（含禁止创角时间）*/
        userInfo = User.getInstance().getUserInfo();

        try {
            // args[0] must be the Activity and args[1] the GameRoleInfo; a wrong type or a short
            // array throws and is caught below.
            if (userInfo != null && userInfo.isStopCreateRole() && dialog == null) {
                activity = (Activity) args[0];
                roleInfo = (GameRoleInfo) args[1];
                if (activity != null && roleInfo != null && roleInfo.getGameRoleID() != null) {

                    /*获取角色创建时间*/
                    String createTimeStr = roleInfo.getRoleCreateTime();

                    if (createTimeStr != null && !createTimeStr.equals("")) {
                        // Both times are parsed as decimal int values. Non-numeric text or numbers
                        // outside int range throw NumberFormatException, which is caught below.
                        long crtime = Integer.parseInt(roleInfo.getRoleCreateTime()); // 角色创建时间
                        long stopCreateTime = Integer.parseInt(userInfo.getStopCreateTime()); // 禁止创角时间
                        Log.d(Manager.TAG, "禁止时间   stopCreateTime： " + stopCreateTime + "  创角时间： " + crtime);


                        // Strictly later only: creation time 500 with stop time 400 shows the
                        // dialog, while 400 against 400 does not.
                        if (crtime > stopCreateTime) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog = new AlertDialog(activity); // activity不能为空
                                    dialog.show();
                                }
                            });
                        }

                    } else {
                        Log.d(Manager.TAG, "无法获取到roleInfo中的数据");
                    }
                } else {
                    Log.d(Manager.TAG, "无法获取到roleInfo中的数据");

                }
            } else {
                // Also reached when the user is not stopped or a dialog already exists, not only
                // on errors.
                Log.e(Manager.TAG, "erro ");
            }

        } catch (Exception e) {
            Log.d(Manager.TAG, "解析createTime失败");
            e.printStackTrace();
        }
    }
}
