/*
 * Checks and requests runtime permissions through RxPermissions. When isMiui() is true, a
 * READ_PHONE_STATE or READ_CALL_LOG grant counts as missing if MiPermissionUtil.checkOp reports 0
 * for it (a "blank pass", 空白通行证). isPermissionGranted decides each permission by a config-module
 * override first, then a device-model whitelist, then the system grant with that blank-pass
 * downgrade; getUngrantedPermissions filters with it. requestPermissions records the ungranted
 * count and requests all permissions. After the last result it either hands every result to
 * listener or shows a Settings prompt built from getPermissionLabels and/or calls
 * noDialogListener; the second path needs all ungranted ones still blocked and a stored per-caller
 * flag already cleared.
 */
package com.ralbenor.platformsdk.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.obralix.zljutils.ZljUtils;
import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.logic.core.communication.BaseConfigModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主要功能:获取权限的帮助类
 */
public class RxPermissionHelper {

    /**
     * Returns true only when isMiui() holds, rxPermissions is non-null, READ_CALL_LOG is granted
     * according to RxPermissions, and MiPermissionUtil.checkOp with op code 10031 returns 0. In
     * that case the grant is treated as a blank pass rather than a real one; any other
     * combination, including a null rxPermissions, yields false.
     */
    public final boolean hasCallLogBypass(RxPermissions rxPermissions, Context context) {
        if (ZljUtils.getDeviceUtils().isMiui()) {
            if (rxPermissions != null && rxPermissions.isGranted(Manifest.permission.READ_CALL_LOG)) {
                //检查是否有空白通行证
                int operationResult = MiPermissionUtil.checkOp(context, 10031);
                if (operationResult == 0) {
                    ZljUtils.getLogger().d(RxPermissionHelper.class.getSimpleName(), "检测到空白通行证-读取通话记录");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same test as hasCallLogBypass, but for READ_PHONE_STATE with op code 10032.
     */
    public final boolean hasPhoneStateBypass(RxPermissions rxPermissions, Context context) {
        if (ZljUtils.getDeviceUtils().isMiui()) {
            if (rxPermissions != null && rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)) {
                //检查是否有空白通行证
                int operationResult = MiPermissionUtil.checkOp(context, 10032);
                if (operationResult == 0) {
                    ZljUtils.getLogger().d(RxPermissionHelper.class.getSimpleName(), "检测到空白通行证-读取设备信息");
                    return true;
                }
            }
        }
        return false;
    }

    /*
     * 对所需的权限进行判断是否已授予
     */
    public List<String> getUngrantedPermissions(Context context, RxPermissions rxPermissions, String... permissions) {
        // Keeps input order and duplicates. Each name goes through isPermissionGranted, so config
        // overrides, the model whitelist and blank-pass checks all apply. permissions must be
        // non-null; an empty array gives an empty list.
        List<String> ungrantedList = new ArrayList<>();
        for (String permission : permissions) {
            if (!isPermissionGranted(context, rxPermissions, permission)) {
                ungrantedList.add(permission);
            }
        }
        return ungrantedList;
    }

    /**
     * Receives the full result list from requestPermissions. When it is null, requestPermissions
     * shows no dialog and calls no callback, because every end-of-request step sits inside the
     * listener check.
     */
    public OnPermissionResultListener listener;

    public void setListener(OnPermissionResultListener listener) {
        this.listener = listener;
    }

    /**
     * 申请权限
     *
     * @param requestCode
     * @param permissions
     */
    @SuppressLint("CheckResult")
    public final void requestPermissions(Context context, RxPermissions rxPermissions, final int requestCode, boolean showDenyDialog, boolean useNoDialogCallBack, String... permissions) {
        // Nothing is requested and no callback fires when there are no permissions or when
        // rxPermissions or context is null.
        if (permissions == null || permissions.length == 0) {
            return;
        }

        if (rxPermissions == null || context == null) {
            return;
        }
        ZljUtils.getLogger().d(RxPermissionHelper.class.getSimpleName(), "requestPermissionInternal,showDenyDialog:" + showDenyDialog + ",useNoDialogCallBack:" + useNoDialogCallBack);
        boolean isSpecialRom = isSpecialRom();
        final List<Permission> permissionRequestList = new ArrayList<>();
        // The first-time flag is keyed by the caller's class name plus requestCode in the
        // "repair_user" preferences; for example, class com.a.Main with code 7 gives key
        // "com.a.Main7". A missing key reads as true, meaning no permanent denial has been
        // recorded yet for that caller and code.
        String sharePrf = context.getClass().getName() + requestCode;
        SharedPreferences sharedPreferences = context.getSharedPreferences("repair_user",
                Context.MODE_PRIVATE);
        final boolean isFirstRejectWithNoAskAgain = sharedPreferences.getBoolean(sharePrf, true);
        final int totalCount = permissions.length;
        // Snapshot taken before the request; notAskAgain is later compared against this count, not
        // against a fresh one.
        List<String> ungrantedList = getUngrantedPermissions(context, rxPermissions, permissions);
        final int ungrantedCount = ungrantedList.size();

        ZljUtils.getLogger().d(RxPermissionHelper.class.getSimpleName(), "totalCount = " + totalCount);
        try {
            // The end-of-request logic runs only on the emission that brings permissionCount up to
            // totalCount, which relies on requestEach emitting one Permission per requested name.
            rxPermissions
                    .requestEach(permissions)
                    .subscribe(new Consumer<Permission>() {
                        //用来计算权限申请的总次数
                        int permissionCount = 0;
                        //是否允许全部权限
                        boolean allPermissionGranted = true;
                        //是否用户点击不再询问
                        boolean notAskAgain = false;
                        //不在询问的权限
                        int notAskAgainCount = 0;
                        //带有空白通行证的权限数
                        int emptyCount = 0;

                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission != null) {
                                ZljUtils.getLogger().d(RxPermissionHelper.class.getSimpleName(), "accept permission " + permission.toString());
                                permissionCount++;
                                permissionRequestList.add(permission);
                                if (!permission.granted) {
                                    allPermissionGranted = false;
                                }

                                // A granted READ_PHONE_STATE or READ_CALL_LOG that turns out to be
                                // a blank pass is counted as not granted. emptyCount lets it count
                                // toward the blocked total below, just like a "don't ask again"
                                // denial.
                                if (ZljUtils.getDeviceUtils().isMiui()) {
                                    if (permission.granted) {
                                        //在小米上检测空白通行证
                                        if (TextUtils.equals(Manifest.permission.READ_PHONE_STATE, permission.name)
                                                && hasPhoneStateBypass(rxPermissions, context)) {
                                            allPermissionGranted = false;
                                            emptyCount++;
                                        }
                                        if (TextUtils.equals(Manifest.permission.READ_CALL_LOG, permission.name)
                                                && hasCallLogBypass(rxPermissions, context)) {
                                            allPermissionGranted = false;
                                            emptyCount++;
                                        }
                                    }
                                }

                                // A denial with no rationale to show is taken as the user having
                                // chosen "don't ask again".
                                if (!permission.granted && !permission.shouldShowRequestPermissionRationale) {
                                    //用户拒绝申请权限 选择不再询问
                                    ZljUtils.getLogger().d(RxPermissionHelper.class.getSimpleName(), "用户选中『不再询问』");
                                    notAskAgainCount++;
                                }
                                if (listener != null) {
                                    if (permissionCount == totalCount) {
                                        // True only when at least one permission was ungranted
                                        // beforehand and every one of them is now blocked.
                                        // Example: 3 requested, 2 ungranted before; one denied
                                        // with don't ask again plus one granted as a blank pass
                                        // gives 1 + 1 == 2, so true. If the second were really
                                        // granted, 1 != 2 and the result goes to the listener.
                                        notAskAgain = ungrantedCount > 0 && notAskAgainCount + emptyCount == ungrantedCount;
                                        ZljUtils.getLogger().d(RxPermissionHelper.class.getSimpleName(), " notAskAgain = " + notAskAgain + " ," +
                                                "isFirstRejectWithNoAskAgain = " + isFirstRejectWithNoAskAgain + ",emptyCount =" + emptyCount + "," +
                                                "notAskAgainCount =" + notAskAgainCount + "ungrantedCount =" + ungrantedCount);
                                        // Blocked again after the flag was already cleared: the
                                        // user is pointed to Settings instead, and
                                        // onPermissionResult is not called on this branch.
                                        if (notAskAgain && !isFirstRejectWithNoAskAgain) {
                                            // Re-checked after the request, so only permissions
                                            // still missing are labelled in the dialog and passed
                                            // to noDialogListener.
                                            final List<String> ungrantedPermissions = getUngrantedPermissions(context, rxPermissions, permissions);
                                            if (ungrantedPermissions.size() > 0) {
                                                if (showDenyDialog) {
                                                    String[] strings = new String[ungrantedPermissions.size()];
                                                    // The dialog receives labels rather than permission
                                                    // names, because showPermissionDialog picks out
                                                    // blank-pass entries by their label text.
                                                    showPermissionDialog(rxPermissions, context, getPermissionLabels(ungrantedPermissions.toArray(strings)));
                                                }
                                                if (useNoDialogCallBack && noDialogListener != null) {
                                                    noDialogListener.onPermissionNoDialogResult(requestCode, ungrantedPermissions, true);
                                                }
                                            }

                                        } else {
                                            // First time everything ungranted is blocked: the flag
                                            // is cleared so the next such request takes the
                                            // Settings branch, and this time the result is still
                                            // delivered to the listener below.
                                            if (isFirstRejectWithNoAskAgain && notAskAgain) {
                                                SharedPreferences.Editor edit = context.getSharedPreferences("repair_user", Context.MODE_PRIVATE).edit();
                                                edit.putBoolean(sharePrf, false);
                                                // commit writes synchronously, so the cleared flag
                                                // is stored before the listener is called.
                                                edit.commit();
                                            }
                                            // 回调全部权限结果以及是否全部授予
                                            listener.onPermissionResult(requestCode, permissionRequestList, allPermissionGranted);
                                        }

                                    }
                                }
                            }

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取需要申请的权限名称列表
     */
    public final List<String> getPermissionLabels(String... permission) {
        // Returns one label per input name, in the same order. Several names share a label (both
        // location permissions give "定位", both storage ones "存储"), and any name not listed gets
        // "相关".
        List<String> permissionLabels = new ArrayList<>();
        for (String perName : permission) {
            String label;
            if (TextUtils.equals(perName, Manifest.permission.CAMERA)) {
                label = "打开相机";
            } else if (TextUtils.equals(perName, Manifest.permission.READ_CONTACTS)) {
                label = "读取联系人";
            } else if (TextUtils.equals(perName, Manifest.permission.WRITE_CONTACTS)) {
                label = "修改联系人";
            } else if (TextUtils.equals(perName, Manifest.permission.GET_ACCOUNTS)) {
                label = "获取账户信息";
            } else if (TextUtils.equals(perName, Manifest.permission.READ_CALENDAR)) {
                label = "获取日程";
            } else if (TextUtils.equals(perName, Manifest.permission.WRITE_CALENDAR)) {
                label = "修改日程";
            } else if (TextUtils.equals(perName, Manifest.permission.ACCESS_FINE_LOCATION) ||
                    TextUtils.equals(perName, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                label = "定位";
            } else if (TextUtils.equals(perName, Manifest.permission.RECORD_AUDIO)) {
                label = "音频";
            } else if (TextUtils.equals(perName, Manifest.permission.USE_SIP) ||
                    TextUtils.equals(perName, Manifest.permission.PROCESS_OUTGOING_CALLS) ||
                    TextUtils.equals(perName, "com.android.voicemail.permission.ADD_VOICEMAIL")) {
                label = "通话";
            } else if (TextUtils.equals(perName, Manifest.permission.READ_CALL_LOG)) {
                label = "读取通话记录";
            } else if (TextUtils.equals(perName, Manifest.permission.WRITE_CALL_LOG)) {
                label = "修改通话记录";
            } else if (TextUtils.equals(perName, Manifest.permission.READ_PHONE_STATE)) {
                label = "读取手机信息";
            } else if (TextUtils.equals(perName, Manifest.permission.CALL_PHONE)) {
                label = "拨打电话";
            } else if (TextUtils.equals(perName, Manifest.permission.READ_SMS) ||
                    TextUtils.equals(perName, Manifest.permission.RECEIVE_WAP_PUSH) ||
                    TextUtils.equals(perName, Manifest.permission.RECEIVE_MMS) ||
                    TextUtils.equals(perName, Manifest.permission.RECEIVE_SMS) ||
                    TextUtils.equals(perName, Manifest.permission.SEND_SMS)) {
                label = "短信";
            } else if (TextUtils.equals(perName, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                    TextUtils.equals(perName, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                label = "存储";
            } else if (TextUtils.equals(perName, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                label = "悬浮窗";
            } else {
                label = "相关";
            }

            permissionLabels.add(label);
        }
        return permissionLabels;
    }

    /**
     * 权限结果回调
     */
    public interface OnPermissionResultListener {
        /**
         * Called from requestPermissions with every Permission received, in arrival order;
         * allGranted is false if any was denied or was a blank pass.
         */
        void onPermissionResult(int requestCode, List<Permission> permissionRequestList, boolean allGranted);
    }

    /**
     * Has no setter here and is assigned directly. requestPermissions calls it only when
     * useNoDialogCallBack is true and the Settings branch is taken.
     */
    public onPermissionResultNoDialogListenter noDialogListener;

    /**
     * 权限申请无对话框结果回调
     */
    public interface onPermissionResultNoDialogListenter {
        /**
         * The call in requestPermissions always passes true for isNotAskAgain and a non-empty
         * ungrantedList.
         */
        void onPermissionNoDialogResult(int requestCode, List<String> ungrantedList, boolean isNotAskAgain);
    }

    /**
     * 判断是否为特殊rom
     * MIUI、
     * emui、
     * vivo、
     * oppo、
     * flyme
     */
    public final boolean isSpecialRom() {
        // True when any of the five device checks reports true.
        return ZljUtils.getDeviceUtils().isEmui() ||
                ZljUtils.getDeviceUtils().isOppo() ||
                ZljUtils.getDeviceUtils().isFlyme() ||
                ZljUtils.getDeviceUtils().isMiui() ||
                ZljUtils.getDeviceUtils().isVivo();
    }

    /**
     * 判断权限是否已授予
     *
     * @param permission 权限名称
     * @return 是否允许当前权限
     */
    public boolean isPermissionGranted(Context context, RxPermissions rxPermissions, String permission) {
        // Static map shared by all callers, keyed by upper-case device model; each value lists
        // permissions treated as granted on that model.
        HashMap<String, List<String>> permissionWhiteList = PermissionWhiteListUtils.permissionWhiteList;
        boolean isVivo = ZljUtils.getDeviceUtils().isVivo();

        boolean isWriteStorageGranted = TextUtils.equals(permission, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        boolean isReadStorageGranted = TextUtils.equals(permission, Manifest.permission.READ_EXTERNAL_STORAGE);

        //由配置模块判断该权限是否直接视为已授予
        boolean isUserLocalPermission = false;
        // A config module registered as "BaseConfigModuleServices" can declare a permission
        // granted outright. This check comes first, so it wins over both the whitelist and the
        // system state.
        BaseConfigModuleServices moduleServices = (BaseConfigModuleServices) ModuleServicesFactory.instance.getService("BaseConfigModuleServices");
        if (moduleServices != null) {
            isUserLocalPermission = moduleServices.isUserLocalPermission(permission);
        }

        if (isUserLocalPermission) {

            return true;
        }

        //获取本地白名单
        if (ZljUtils.getCollectionUtils().isEmpty(permissionWhiteList)) {
            List<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            //读写内存卡白名单 小米3 配置
            permissionWhiteList.put("MI 3", permissionList);
        }
        // The model is upper-cased before lookup, so whitelist keys must be upper-case; a
        // lower-case model string still matches the seeded key.
        String model = ZljUtils.getDeviceUtils().getModel().toUpperCase();
        // A model present with an empty or null list is treated as not whitelisted.
        boolean isPhoneInWhiteList = permissionWhiteList.containsKey(model) && !ZljUtils.getCollectionUtils().isEmpty(permissionWhiteList.get(model)) && permissionWhiteList.get(model).contains(permission);

        if (isPhoneInWhiteList) {

            return true;
        }

        boolean isRomSpecial = isSpecialRom();
        try {

            // When isMiui() is true, a granted READ_PHONE_STATE or READ_CALL_LOG becomes not
            // granted if checkOp returns 0 for its op code, matching the blank-pass tests above.
            // Other permissions keep the system answer.
            boolean result = rxPermissions.isGranted(permission);
            if (result && ZljUtils.getDeviceUtils().isMiui()) {
                //MIUI 仅在手机信息 和 访问通话记录两个权限做检测
                if (TextUtils.equals(permission, Manifest.permission.READ_PHONE_STATE)) {
                    //存在空白通行证权限,不显示已经授权
                    result = ZljUtils.getDeviceUtils().isMiui() && MiPermissionUtil.checkOp(context, 10032) != 0;
                } else if (TextUtils.equals(permission, Manifest.permission.READ_CALL_LOG)) {
                    //存在空白通行证权限,不显示已经授权
                    result = ZljUtils.getDeviceUtils().isMiui() && MiPermissionUtil.checkOp(context, 10031) != 0;
                }
            }
            ZljUtils.getLogger().d(RxPermissionHelper.class.getSimpleName(), permission + "权限是否授予：" + result);
            return result;
        } catch (Exception e) {
            // Any exception from the checks is logged, and the permission falls through to be
            // reported as not granted.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 显示权限申请的弹窗
     */
    public final void showPermissionDialog(@Nullable RxPermissions rxPermissions, Context context, @Nullable List<String> ungrantedPermissions) {
        // sp collects labels for the generic "missing permissions" sentence, joined with "、".
        // others collects a separate step-by-step instruction for each label whose blank pass is
        // active.
        StringBuffer sp = new StringBuffer();
        StringBuffer others = new StringBuffer();
        boolean isMIUI = ZljUtils.getDeviceUtils().isMiui();
        for (int i = 0; i < ungrantedPermissions.size(); i++) {
            String ungrantedPermission = ungrantedPermissions.get(i);
            // Blank-pass entries are split out only when isMiui() is true and rxPermissions is
            // given; otherwise every label goes into sp.
            if (isMIUI && rxPermissions != null) {
                if (TextUtils.equals("读取手机信息", ungrantedPermission) && hasPhoneStateBypass(rxPermissions, context)) {
                    others.append("\n【读取手机信息】权限，被系统赋予了\"空白通行证\"，请点击\"设置\"-\"权限管理\"-\"其他权限\"-\"获取手机信息\"-关闭空白通行证开关\n");
                } else if (TextUtils.equals("读取通话记录", ungrantedPermission) && hasCallLogBypass(rxPermissions, context)) {
                    others.append("\n【读取通话记录】权限，被系统赋予了\"空白通行证\"，请点击\"设置\"-\"权限管理\"-\"读取通话记录\"-关闭空白通行证开关\n");
                } else {
                    sp.append(ungrantedPermission);
                    if (i != ungrantedPermissions.size() - 1) {
                        sp.append("、");
                    }
                }
            } else {
                sp.append(ungrantedPermission);
                if (i != ungrantedPermissions.size() - 1) {
                    sp.append("、");
                }
            }
        }
        StringBuilder message = new StringBuilder();
        // Blank-pass instructions come first. The generic sentence is added only when at least one
        // label remained in sp, so a dialog with only blank-pass entries shows just their
        // instructions.
        message.append(others);
        if (!TextUtils.isEmpty(sp.toString())) {
            message.append("\n应用缺少").append(sp).append("权限。\n").append("请点击\"设置\"-\"权限管理\"-打开所需权限。");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage(message.toString());
        // Both buttons report the click to AutoTrackClick; only the positive one then opens the
        // permission settings screen.
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> AutoTrackClick.INSTANCE.autoTrackDialogOnClick(dialog, which));
        builder.setPositiveButton(R.string.setting, (dialog, which) -> {
            AutoTrackClick.INSTANCE.autoTrackDialogOnClick(dialog, which);
            ZljUtils.getSettingUtils().openPermissionSettings();
        });
        // Not cancelable, so back presses and outside taps do not close it; only its two buttons
        // do.
        builder.setCancelable(false);
        builder.show();
    }

}
