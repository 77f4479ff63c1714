/*
 * Builds a settings screen for the signed-in user. onCreate fills the company and registration
 * text from the shared config and shows or hides rows by config flags, build-level string checks
 * and the server base URL. It then sends every row tap through one shared click listener keyed on
 * the view id. Most rows open another activity or a confirmation popup. The agreement and privacy
 * rows first put their text and title in ContentManager before starting ContentActivity. The cache
 * row shows the total cache size and reads it again one second after clearing, and showPhoneDialog
 * opens a phone dialog that becomes read-only once the user has a mobile number.
 */
package com.eldalin.renren.main.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.eldalin.renren.App;
import com.eldalin.renren.R;
import com.eldalin.renren.main.mine.AccountManagementKtFragment;
import com.eldalin.renren.net.curl.AppClient;
import com.eldalin.renren.utils.ContentManager;
import com.eldalin.renren.utils.FileUtils;
import com.eldalin.renren.utils.Func;
import com.eldalin.renren.utils.StringsUtils;
import com.eldalin.renren.utils.UserContentManager;
import com.eldalin.renren.utils.kt.PopUtils;
import com.eldalin.renren.utils.kt.ad.ShortPlayConfig;
import com.eldalin.renren.vm.vo.ConfigManager;
import com.eldalin.renren.vm.vo.UserManager;
import com.just.agentweb.AgentWebConfig;

public class UserSiteActivity extends AppCompatActivity {
    /**
     * Row containers kept as fields so onCreate can hide or wire them; the tx row is hidden
     * whenever StringsUtils.getTxShow() returns false.
     */
    public ConstraintLayout tx_icon,help_icon, user_agreement_icon, privacy_policy_icon, contact_us_icon, check_update_icon;

    public LinearLayout logout_icon;
    /**
     * Holds the dialog from the latest showPhoneDialog call; each call replaces the previous
     * reference.
     */
    public Dialog phoneDialogg;

    /**
     * Request code that onActivityResult compares incoming results against.
     */
    public int REQUEST_OPEN_SETTINGS = 1000;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_site);
        Func.backIcon(UserSiteActivity.this);
        TextView tv_gs_con =(TextView)findViewById(R.id.tv_gs_con);
        // Company title and App.packageName share one line, separated by five spaces.
        tv_gs_con.setText(ConfigManager.getInstance().getConfig().getCompanytitle()+"     "+App.packageName);
        TextView tv_gs_con_a =(TextView)findViewById(R.id.tv_gs_con_a);
        tv_gs_con_a.setText(ConfigManager.getInstance().getConfig().getRegistrationnumber());


        // The logout row is hidden here, yet a listener is still attached to it later in onCreate;
        // a GONE view cannot be tapped, so the logout case is then unreachable.
        if (StringsUtils.get1512MainShow()) {
            findViewById(R.id.logout_icon).setVisibility(View.GONE);
        }

        // The password-change row is shown only when switch_login is exactly 0; any other value
        // leaves it as the layout declares.
        if (ConfigManager.getInstance().getConfig().getSwitch_login() == 0) {
            findViewById(R.id.pwd_user).setVisibility(View.VISIBLE);
        }

        // The phone-binding row appears when either the settings-config name matches this file
        // name or open_mobile is 0; both conditions lead to the same row.
        if ("1459.json".equals(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG) || ConfigManager.getInstance().getConfig().getOpen_mobile() == 0) {
            findViewById(R.id.bind_phone).setVisibility(View.VISIBLE);
        }

        // The check is substring-of-literal: it passes when the current base URL equals the fixed
        // address or is any part of it, not the other way round.
        if ("1466.json".equals(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG) || "https://app.example/".contains(AppClient.getBaseUrl())) {
            findViewById(R.id.cl_delete_account).setVisibility(View.VISIBLE);
        }
        tx_icon = findViewById(R.id.tx_icon);
        if (!StringsUtils.getTxShow()) {
            tx_icon.setVisibility(View.GONE);
        }
        help_icon = findViewById(R.id.help_icon);
        user_agreement_icon = findViewById(R.id.user_agreement_icon);
        privacy_policy_icon = findViewById(R.id.privacy_policy_icon);
        contact_us_icon = findViewById(R.id.contact_us_icon);
        check_update_icon = findViewById(R.id.check_update_icon);
        logout_icon = findViewById(R.id.logout_icon);


        // Resets the shared content holder to empty text and title; the agreement and privacy
        // cases below fill it again just before each launch.
        ContentManager.getInstance().setContent("", "");

        // One listener serves every row and dispatches on v.getId(), so a view wired below without
        // a matching case does nothing when tapped.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tx_icon:
                        AccountManagementKtFragment.Companion.start(UserSiteActivity.this);
                        break;
                    case R.id.help_icon:
                        Func.goToActivity(UserSiteActivity.this, HelpActivity.class, false);
                        break;
                    case R.id.help_user:
                        Func.goToActivity(UserSiteActivity.this, UserFedbackActivity.class, false);
                        break;
                    case R.id.pwd_user:
                        Func.goToActivity(UserSiteActivity.this, UpdateUserActivity.class, false);
                        break;
                    case R.id.user_agreement_icon:
                        // The agreement text and its title are stored in the shared holder before
                        // ContentActivity is started, because no extras are passed with the
                        // launch; the privacy case follows the same order with its own text.
                        String text1 = UserContentManager.getInstance().getMainContent();
                        ContentManager.getInstance().setContent(text1, getResources().getString(R.string.user_maincontent));
                        Func.goToActivity(UserSiteActivity.this, ContentActivity.class, false);
                        break;
                    case R.id.privacy_policy_icon:
                        String text2 = UserContentManager.getInstance().getPrivacyContent();
                        ContentManager.getInstance().setContent(text2, getResources().getString(R.string.user_privacycontent));
                        Func.goToActivity(UserSiteActivity.this, ContentActivity.class, false);
                        break;
                    case R.id.contact_us_icon:
                        Func.click_kefu(UserSiteActivity.this);
                        break;
                    case R.id.check_update_icon:
                        // The version comes from this app's own PackageInfo; if the lookup throws
                        // NameNotFoundException, only the stack trace is printed and no toast
                        // appears.
                        PackageManager packageManager = getPackageManager();
                        String versionName = "";
                        try {
                            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
                            versionName = packageInfo.versionName;
                            Func.showCustomToast(UserSiteActivity.this, "当前版本：" + versionName);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.logout_icon:
                        // Func.setLogout runs only from the popup's onConfirm, so the session is
                        // left untouched unless the user confirms.
                        PopUtils.INSTANCE.showConfirmPop(UserSiteActivity.this, "退出提醒", "确定要退出吗？",new PopUtils.ActionListener() {
                            @Override
                            public void onConfirm() {
                                Func.setLogout(UserSiteActivity.this);
                            }
                        }, "确定");
                        break;
                    case R.id.bind_phone: {
                        showPhoneDialog();
                        break;
                    }
                    case R.id.cl_delete_account: {
                        PopUtils.INSTANCE.showConfirmPop(UserSiteActivity.this, "注销提醒", "确定要注销该账号吗？",new PopUtils.ActionListener() {
                            @Override
                            public void onConfirm() {

                            }
                        }, "确定");
                        break;
                    }
                    case R.id.cl_qlhc: {
                        // On confirm, app caches are cleared through FileUtils and the AgentWeb
                        // disk cache is cleared, then the size label is read again after 1000 ms.
                        PopUtils.INSTANCE.showConfirmPop(UserSiteActivity.this, "操作提醒", "确定要清理缓存吗？",new PopUtils.ActionListener() {
                            @Override
                            public void onConfirm() {
                                FileUtils.clearAllCache(UserSiteActivity.this);

                                AgentWebConfig.clearDiskCache(UserSiteActivity.this);
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    public void run() {
                                        // Any exception from the size lookup is rethrown
                                        // unchecked, which ends the app instead of leaving an old
                                        // value in the label.
                                        try {
                                            ((TextView) findViewById(R.id.tv_file_size)).setText(FileUtils.getTotalCacheSize(UserSiteActivity.this));
                                        } catch (Exception e) {
                                            throw new RuntimeException(e);
                                        }
                                    }
                                }, 1000); // 延迟1秒执行
                            }
                        }, "确定");
                        break;
                    }
                }
            }
        };

        tx_icon.setOnClickListener(listener);
        help_icon.setOnClickListener(listener);
        user_agreement_icon.setOnClickListener(listener);
        privacy_policy_icon.setOnClickListener(listener);
        contact_us_icon.setOnClickListener(listener);
        check_update_icon.setOnClickListener(listener);
        logout_icon.setOnClickListener(listener);
        findViewById(R.id.help_user).setOnClickListener(listener);
        findViewById(R.id.pwd_user).setOnClickListener(listener);
        findViewById(R.id.bind_phone).setOnClickListener(listener);
        findViewById(R.id.cl_delete_account).setOnClickListener(listener);
        findViewById(R.id.cl_qlhc).setOnClickListener(listener);
        // Initial cache-size display; as in the clear-cache case, a failing size lookup is
        // rethrown as a RuntimeException.
        try {
            ((TextView) findViewById(R.id.tv_file_size)).setText(FileUtils.getTotalCacheSize(this));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_OPEN_SETTINGS) {

            boolean hasStoragePermission = ContextCompat.checkSelfPermission(UserSiteActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        }
    }
    /**
     * Inflates dialog_phone, wraps it in an AlertDialog kept in phoneDialogg and shows it, then
     * adjusts its views for users who already have a mobile number.
     */
    public final void showPhoneDialog() {
        // 使用 LayoutInflater 加载布局文件
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_phone, null);

        // 使用 AlertDialog.Builder 构建弹窗
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);

        // 绑定控件和设置事件监听
        EditText editTextInvitationCode = dialogView.findViewById(R.id.editTextInvitationCode);
        Button buttonConfirm = dialogView.findViewById(R.id.buttonConfirm);

        // 创建并显示对话框
        phoneDialogg = builder.create();

        // The confirm button only checks whether the trimmed input is empty and, if so, shows a
        // toast saying the phone number cannot be empty.
        buttonConfirm.setOnClickListener(v -> {
            String code = editTextInvitationCode.getText().toString().trim();
            if (code.isEmpty()) {
                Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();

            }
        });

        // The bound-number check runs after show(); the views still belong to dialogView, so
        // changing them here updates the visible dialog.
        phoneDialogg.show();
        // Every link of the UserManager chain is null-checked first; with a non-empty mobile, the
        // headline changes, the field is filled and disabled, and the confirm button is hidden, so
        // the dialog only displays the number.
        if (UserManager.getInstance() != null && UserManager.getInstance().getUser() != null&&!TextUtils.isEmpty(UserManager.getInstance().getUser().getMobile())){
            TextView headline = dialogView.findViewById(R.id.headline);
            headline.setText("已绑定手机号");
            editTextInvitationCode.setText(UserManager.getInstance().getUser().getMobile());
            editTextInvitationCode.setEnabled(false);
            editTextInvitationCode.setFocusable(false);
            editTextInvitationCode.setEnabled(false);
            buttonConfirm.setVisibility(View.GONE);
        }
    }
}
