/*
 * Shows the current user's invitation screen: name, invitation code, a QR code of a share link,
 * and buttons that copy the code or link or turn the visible card into a poster image. onCreate
 * gates access, picks a layout, binds views, builds the share link, and then starts QR generation
 * on a single background thread. Poster creation hides the toolbar and buttons, waits briefly, and
 * captures the card container view. The bitmap is written to the MediaStore images collection on
 * the executor and the results are posted back to the UI thread. If storage permission is refused
 * or saving fails, the same capture can be handed to a system share chooser instead; the
 * isGeneratingPoster flag blocks repeated taps while this runs.
 */
package com.eldalin.renren.main.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.eldalin.renren.App;
import com.eldalin.renren.R;
import com.eldalin.renren.net.curl.AppClient;
import com.eldalin.renren.utils.ALLScreen;
import com.eldalin.renren.utils.StringsUtils;
import com.eldalin.renren.utils.dialog.LoadingDialog;
import com.eldalin.renren.utils.kt.ad.ShortPlayConfig;
import com.eldalin.renren.vm.vo.ConfigManager;
import com.eldalin.renren.vm.vo.UserManager;
import com.mireria.ln.kilat.pro.mo.utils.ToastUtils;
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class YaoqingActivity extends AppCompatActivity {

    public TextView tvName, tvCode, invitationName;
    public Button btnGeneratePromo;
    public ImageView qrCodeImageView;
    public TextView textQrCodeImage;
    public Button btnCopyCode;
    public Button btnCopyLink;
    public LoadingDialog loadingDialog;

    // 单线程执行器处理后台任务
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    // 缓存Bitmap资源
    public Bitmap qrBitmap;
    public Bitmap haibaoBitmap;

    // 标记是否正在生成海报，防止重复点击
    public boolean isGeneratingPoster = false;

    /**
     * Share link encoded in the QR code and copied by the link button. setupClickListeners assigns
     * it, so it must run before generateQrCodeAsync reads it; otherwise the QR code would encode
     * the empty string.
     */
    public String content = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaves the screen when both user values are 0 and App.code is not "2". The early return
        // skips setContentView, so none of the findViewById calls below run on a screen with no
        // layout.
        if (UserManager.getInstance().getUser().getPuid() == 0 && UserManager.getInstance().getUser().getConstraint() == 0 && !"2".equals(App.code)) {
            ToastUtils.INSTANCE.toastNormal("暂无权限" + getResources().getString(R.string.fh_yo) + "请");
            finish();
            return;
        }
        // Exactly one layout is chosen. The last two branches both inflate activity_yaoqing_b and
        // copy the configured hongbao text and title only when those are non-empty, so the
        // layout's own text stays otherwise.
        if (StringsUtils.get1512MainShow() || "2".equals(App.code)) {
            setContentView(R.layout.activity_yaoqing_a);
        } else if (StringsUtils.get1518MainShow()) {
            setContentView(R.layout.activity_yaoqing_e);
            // Only the e layout hides the invitation name view; initViews still sets its text.
            findViewById(R.id.invitation_name).setVisibility(View.GONE);
        } else if (StringsUtils.get1515MainShow()) {
            setContentView(R.layout.activity_yaoqing_b);
            if (!TextUtils.isEmpty(ConfigManager.getInstance().getConfig().getHongbaotext())) {
                ((TextView) findViewById(R.id.tv_jl_num)).setText(ConfigManager.getInstance().getConfig().getHongbaotext());
            }
            if (!TextUtils.isEmpty(ConfigManager.getInstance().getConfig().getHongbao_title())) {
                ((TextView) findViewById(R.id.tv_jl_title)).setText(ConfigManager.getInstance().getConfig().getHongbao_title());
            }
        } else {
            setContentView(R.layout.activity_yaoqing_b);
            if (!TextUtils.isEmpty(ConfigManager.getInstance().getConfig().getHongbaotext())) {
                ((TextView) findViewById(R.id.tv_jl_num)).setText(ConfigManager.getInstance().getConfig().getHongbaotext());
            }
            if (!TextUtils.isEmpty(ConfigManager.getInstance().getConfig().getHongbao_title())) {
                ((TextView) findViewById(R.id.tv_jl_title)).setText(ConfigManager.getInstance().getConfig().getHongbao_title());
            }
        }

        // Full-screen mode is applied after the layout is set, so it acts on the inflated content.
        ALLScreen af = new ALLScreen(this);
        af.setFullScreen();

        // The order matters: views and loadingDialog must exist before listeners use them, and
        // setupClickListeners fills content before the QR task encodes it.
        initViews();
        setupToolbar();
        setupClickListeners();

        // 异步生成二维码
        generateQrCodeAsync();
    }

    /**
     * Binds every view that later methods use without a null check; each layout variant must
     * therefore define all of these ids.
     */
    public final void initViews() {
        // 初始化LoadingDialog
        loadingDialog = new LoadingDialog(this);

        tvName = findViewById(R.id.tv_name);
        tvCode = findViewById(R.id.tv_code);
        invitationName = findViewById(R.id.invitation_name);
        btnGeneratePromo = findViewById(R.id.save_image_button);
        qrCodeImageView = findViewById(R.id.qr_code_image);
        textQrCodeImage = findViewById(R.id.text_qr_code_image);
        btnCopyCode = findViewById(R.id.save_image_button_code);
        btnCopyLink = findViewById(R.id.save_image_button_link);

        String name = ConfigManager.getInstance().getConfig().getName();
        invitationName.setText(name);
        tvName.setText(name);
        // The display text gets a "邀请码：" prefix, but the copy button copies only the raw code.
        String invitationCode = "邀请码：" + UserManager.getInstance().getInvitation_code();
        tvCode.setText(invitationCode);

        if ("1488.json".equals(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG)) {
            tvName.setTextColor(android.graphics.Color.parseColor("#FFC107"));
            tvCode.setTextColor(android.graphics.Color.parseColor("#FFC107"));
        }
    }

    public final void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // The navigation icon closes the activity.
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    public final void setupClickListeners() {
        // The code is read again on each click rather than captured once.
        btnCopyCode.setOnClickListener(view -> {
                    String s = UserManager.getInstance().getInvitation_code();
                    copyToClipboard(s, "邀请码复制成功");
                }
        );

        String baseUrl = AppClient.getBaseUrl();
        // Uses the configured website URL when it is non-empty, otherwise the network client's
        // base URL.
        String shareUrl = !TextUtils.isEmpty(ConfigManager.getInstance().getConfig().getWebsiteurl()) ? ConfigManager.getInstance().getConfig().getWebsiteurl() : baseUrl;
        content = buildShareUrl(shareUrl);
        // For this App.code value, the configured water_url replaces the built link even if it is
        // empty, so the QR code and copied link both use it.
        if ("1526_1".equals(App.code)) {
            content = ConfigManager.getInstance().getConfig().getWater_url();
        }

        // 供点击回调使用的链接
        final String finalContent = content;
        XLogUtils.INSTANCE.d("邀请码===》" + finalContent);

        // The lambda captures finalContent, so later changes to the content field do not affect
        // what is copied.
        btnCopyLink.setOnClickListener(view ->
                copyToClipboard(finalContent, "链接已复制"));

        // The flag is set in takeScreenshot and cleared on each end path of saving or sharing, so
        // taps during a capture are ignored.
        btnGeneratePromo.setOnClickListener(view -> {
            // 防止重复点击
            if (isGeneratingPoster) {
                return;
            }
            handleGeneratePoster();
        });
    }

    /**
     * Picks the share link in priority order. A non-empty new_download_url wins as is. Otherwise
     * switch_code 1 appends the bare code, for example base "B" and code "ABC" gives
     * "B/index/index/downloadApk?ABC". Any other value gives
     * "B/index/index/downloadApk?user_id=7&invitation_code=ABC" for user id 7. The user id is
     * turned into a string by concatenation.
     */
    public final String buildShareUrl(String baseUrl) {
        String user_id = UserManager.getInstance().getUserId() + "";
        String invitationCode = UserManager.getInstance().getUser().getInvitation_code();
        if (!TextUtils.isEmpty(ConfigManager.getInstance().getConfig().getNew_download_url())) {
            return ConfigManager.getInstance().getConfig().getNew_download_url();
        } else if (ConfigManager.getInstance().getConfig().getSwitch_code() == 1) {
            return baseUrl + "/index/index/downloadApk?" + invitationCode;
        } else {
            return baseUrl + "/index/index/downloadApk?user_id=" + user_id
                    + "&invitation_code=" + invitationCode;
        }
    }

    /**
     * The RxPermissions request reports one Boolean for WRITE_EXTERNAL_STORAGE: granted goes
     * straight to capture, refused offers the rationale dialog.
     */
    public final void handleGeneratePoster() {
        // 检查并请求存储权限
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // 有权限，直接截屏
                            takeScreenshot();
                        } else {
                            // 没有权限，显示说明对话框
                            showPermissionRationaleDialog();
                        }
                    }
                });
    }

    /**
     * Three exits: request permission again, share without saving, or dismiss with no action.
     */
    public final void showPermissionRationaleDialog() {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("需要存储权限")
                .setMessage("生成海报需要存储权限来保存图片到您的相册。我们只会使用此权限保存邀请海报，不会访问您的其他文件。")
                .setPositiveButton("授予权限", (dialog, which) -> requestStoragePermission())
                .setNegativeButton("使用分享功能", (dialog, which) -> sharePosterWithoutSave())
                .setNeutralButton("取消", null)
                .show();
    }

    /**
     * Share path without saving to the gallery: it hides the controls, waits 300 ms so the hidden
     * state is laid out, captures the card, and passes it to shareBitmap.
     */
    public final void sharePosterWithoutSave() {
        // 显示加载提示
        loadingDialog.show();
        setSaveView(1);

        // 使用卡片容器的绘制缓存生成图片
        findViewById(R.id.cl_content).postDelayed(() -> {
            // Runs on the UI thread via postDelayed, which is required for the drawing-cache calls
            // on the view.
            try {
                // 使用卡片容器进行截图，而不是整个屏幕
                View cardView = findViewById(R.id.cl_content);
                cardView.setDrawingCacheEnabled(true);
                cardView.buildDrawingCache();
                // Copies the cache into a new bitmap before the cache is disabled, so the copy
                // outlives the cache being released on the next line.
                Bitmap bitmap = Bitmap.createBitmap(cardView.getDrawingCache());
                cardView.setDrawingCacheEnabled(false);

                if (bitmap == null) {
                    throw new RuntimeException("截图失败");
                }

                // 在后台线程中处理分享
                shareBitmap(bitmap);

            } catch (Exception e) {
                // Failure resets the loading dialog, the control visibility and the poster flag
                // together, the same cleanup used on each other end path.
                runOnUiThread(() -> {
                    Toast.makeText(this, "分享失败，请重试", Toast.LENGTH_SHORT).show();
                    loadingDialog.dismiss();
                    setSaveView(0);
                    isGeneratingPoster = false;
                });
            }
        }, 300);
    }

    /**
     * Writes the bitmap on the executor, then posts the chooser or an error to the UI thread. The
     * finally block recycles the bitmap after saving, so callers must not use it afterwards.
     */
    public final void shareBitmap(Bitmap bitmap) {
        executor.execute(() -> {
            try {
                // 保存图片到相册以获取分享用的Uri
                String fileName = "邀请海报_" + System.currentTimeMillis() + ".png";
                // Returns null rather than throwing, so a failed write reaches the "准备分享内容失败"
                // toast instead of the catch block.
                Uri imageUri = saveImageToCache(bitmap, fileName);

                // Cleanup runs after the chooser starts, on both the success and the null-Uri
                // path.
                runOnUiThread(() -> {
                    if (imageUri != null) {
                        shareImageUri(imageUri);
                    } else {
                        Toast.makeText(this, "准备分享内容失败", Toast.LENGTH_SHORT).show();
                    }
                    loadingDialog.dismiss();
                    setSaveView(0);
                    isGeneratingPoster = false;
                });

            } catch (Exception e) {
                runOnUiThread(() -> {
                    Toast.makeText(this, "分享失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    loadingDialog.dismiss();
                    setSaveView(0);
                    isGeneratingPoster = false;
                });
            } finally {
                // The bitmap is recycled only after saveImageToCache has compressed it; the posted
                // UI work uses only the Uri.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        });
    }

    /**
     * Inserts a PNG entry into the external images collection and streams the bitmap into it at
     * quality 100. It returns null when the insert fails, the stream is null, compression fails,
     * or anything throws. Unlike saveImageToGallery, it leaves a failed row in place and sets no
     * pending state.
     */
    public final Uri saveImageToCache(Bitmap bitmap, String fileName) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");

            // RELATIVE_PATH exists only from Android Q; older versions get the provider's default
            // location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            }

            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            if (uri != null) {
                try (java.io.OutputStream outputStream = getContentResolver().openOutputStream(uri)) {
                    // Compression is tried only with an open stream; the try-with-resources closes
                    // the stream before the Uri is returned.
                    if (outputStream != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                        return uri;
                    }
                }
            }

        } catch (Exception e) {
            // 忽略错误，返回null
        }
        return null;
    }

    /**
     * Sends the image as EXTRA_STREAM with an invitation text. The read-grant flag lets the
     * receiving app open the content Uri.
     */
    public final void shareImageUri(Uri imageUri) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/png");
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "邀请您加入" + ConfigManager.getInstance().getConfig().getName());

            // 授予读取权限
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // The chooser wrapper shows the app list each time; a start failure is caught and
            // reported by a toast.
            startActivity(Intent.createChooser(shareIntent, "分享邀请海报"));

        } catch (Exception e) {
            Toast.makeText(this, "分享失败，请检查是否有可用的分享应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * From Android R it opens the all-files-access settings screen with request code 2, which
     * onActivityResult checks. If that screen cannot be started, or on older versions, it falls
     * back to the runtime permission request.
     */
    public final void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                // Request code 2 links this launch to the check in onActivityResult.
                startActivityForResult(intent, 2);
            } catch (Exception e) {
                requestLegacyStoragePermission();
            }
        } else {
            requestLegacyStoragePermission();
        }
    }

    /**
     * Request code 1 links this request to onRequestPermissionsResult.
     */
    public final void requestLegacyStoragePermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                1);
    }

    /**
     * Shows the loading dialog until the QR code is ready. The work runs on the single-thread
     * executor, so it finishes before any later save or share task queued there.
     */
    public final void generateQrCodeAsync() {
        loadingDialog.show();

        executor.execute(() -> {
            try {
                // Size depends on the same layout check as onCreate, but without the App.code
                // condition, so layout a chosen by that condition gets the 350 size.
                if (StringsUtils.get1512MainShow()) {
                    qrBitmap = generateQrCode(content, 500, 500);
                } else {
                    qrBitmap = generateQrCode(content, 350, 350);
                }

                // 同时预加载海报背景图片
                haibaoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.haibaoa);

                // Views are updated only on the UI thread; the placeholder text is hidden once the
                // image is shown.
                runOnUiThread(() -> {
                    qrCodeImageView.setImageBitmap(qrBitmap);
                    qrCodeImageView.setVisibility(View.VISIBLE);
                    textQrCodeImage.setVisibility(View.GONE);
                    loadingDialog.dismiss();
                });
            } catch (WriterException | RuntimeException e) {
                // WriterException comes from encoding; RuntimeException covers failures such as
                // bitmap allocation. Either way the dialog is dismissed.
                runOnUiThread(() -> {
                    Toast.makeText(this, "二维码生成失败", Toast.LENGTH_SHORT).show();
                    loadingDialog.dismiss();
                });
            }
        });
    }

    /**
     * UTF-8 lets non-ASCII link text be encoded. MARGIN 1 keeps the quiet zone narrow, so more of
     * the requested width is used by modules.
     */
    public final Bitmap generateQrCode(String text, int width, int height) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);

        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix bitMatrix = writer.encode(text, BarcodeFormat.QR_CODE, width, height, hints);

        // The matrix size equals the requested width and height, not the raw module count, because
        // the writer scales modules to fill it.
        return renderBitMatrix(bitMatrix);
    }

    /**
     * Converts each matrix cell into one pixel, black if set and white if not. A 350 by 350 matrix
     * means 122,500 setPixel calls and about 490,000 bytes at 4 bytes per ARGB_8888 pixel; 500 by
     * 500 means 250,000 calls and about 1,000,000 bytes.
     */
    public final Bitmap renderBitMatrix(BitMatrix bitMatrix) {
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, bitMatrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        return bitmap;
    }

    /**
     * Any failure, such as a missing clipboard service, shows a copy-failed toast instead of
     * crashing.
     */
    public final void copyToClipboard(String text, String toastMessage) {
        try {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", text);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, toastMessage, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, "复制失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Entry point of the save path. The flag is set first, so repeat taps are ignored from this
     * point until an end path clears it.
     */
    public final void takeScreenshot() {
        isGeneratingPoster = true;
        loadingDialog.show();
        setSaveView(1);

        // The 300 ms delay gives the hidden toolbar and buttons time to be laid out and redrawn
        // before the card is captured.
        findViewById(R.id.cl_content).postDelayed(this::captureAndSaveView, 300);
    }

    /**
     * Captures only the cl_content card from its drawing cache, then hands the bitmap to the
     * executor for saving.
     */
    public final void captureAndSaveView() {
        try {
            // 使用卡片容器进行截图，而不是整个屏幕
            View cardView = findViewById(R.id.cl_content);
            cardView.setDrawingCacheEnabled(true);
            cardView.buildDrawingCache();
            Bitmap bitmap = Bitmap.createBitmap(cardView.getDrawingCache());
            cardView.setDrawingCacheEnabled(false);

            if (bitmap == null) {
                throw new RuntimeException("截图失败");
            }

            // 在后台线程中保存截图
            saveScreenshot(bitmap);

        } catch (Exception e) {
            runOnUiThread(() -> {
                Toast.makeText(this, "截图失败，请重试", Toast.LENGTH_SHORT).show();
                loadingDialog.dismiss();
                setSaveView(0);
                isGeneratingPoster = false;
            });
        }
    }

    public final void saveScreenshot(Bitmap bitmap) {
        executor.execute(() -> {
            // 保存失败时位图留给分享使用，由分享流程回收
            boolean keepForShare = false;
            try {
                String fileName = "邀请海报_" + System.currentTimeMillis() + ".png";
                // A millisecond timestamp in the name keeps repeated saves from reusing the same
                // display name.
                Uri imageUri = saveImageToGallery(bitmap, fileName);

                // A null Uri means the MediaStore insert failed; it is turned into an exception so
                // it takes the same share fallback as a write error.
                if (imageUri == null) {
                    throw new IOException("保存图片失败，Uri为null");
                }

                runOnUiThread(() -> {
                    Toast.makeText(this, "海报已保存到相册", Toast.LENGTH_SHORT).show();
                    loadingDialog.dismiss();
                    previewImage(imageUri);
                    isGeneratingPoster = false;
                });

            } catch (Exception e) {
                // 保存失败，提供备用方案
                keepForShare = true;
                // The failure dialog receives the bitmap, which stays unrecycled because
                // keepForShare skips recycling in finally.
                runOnUiThread(() -> {
                    showSaveFailureDialog(bitmap);
                });
            } finally {
                // Safe to call from the executor because setSaveView posts its view changes to the
                // UI thread.
                setSaveView(0);
                if (!keepForShare && bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        });
    }

    /**
     * The positive button passes the kept bitmap to shareBitmap, which recycles it after sharing.
     * Cancel and back-dismiss only clear the dialog and the flag.
     */
    public final void showSaveFailureDialog(Bitmap bitmap) {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("保存失败")
                .setMessage("无法保存到相册，可能是权限被拒绝。您可以选择直接分享海报。")
                .setPositiveButton("直接分享", (dialog, which) -> {
                    // 直接分享
                    shareBitmap(bitmap);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    loadingDialog.dismiss();
                    isGeneratingPoster = false;
                })
                .setOnCancelListener(dialog -> {
                    loadingDialog.dismiss();
                    isGeneratingPoster = false;
                })
                .show();
    }

    /**
     * Saves the bitmap into Pictures/邀请海报 and returns the new Uri, or null when the insert itself
     * fails. Stream or compression errors delete the inserted row and are rethrown.
     */
    public final Uri saveImageToGallery(Bitmap bitmap, String fileName) throws IOException {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + "/邀请海报");
            // IS_PENDING 1 keeps the entry hidden from other apps until the write completes and it
            // is reset to 0 below.
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);
        } else {
            String imagesDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).toString();
            // Before Q the absolute path goes in the DATA column, and the file lands in the 邀请海报
            // folder under public Pictures.
            contentValues.put(MediaStore.MediaColumns.DATA, imagesDir + "/邀请海报/" + fileName);
        }

        // The insert creates the row before any bytes are written, so the failure path below has
        // to remove it.
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        if (uri != null) {
            try (OutputStream outputStream = getContentResolver().openOutputStream(uri)) {
                if (outputStream == null) {
                    throw new IOException("无法打开输出流");
                }

                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                    throw new IOException("图片压缩失败");
                }

                // Clearing the values first makes the update change only IS_PENDING.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    contentValues.clear();
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                    getContentResolver().update(uri, contentValues, null, null);
                }

                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            } catch (IOException | RuntimeException e) {
                // Removes the half-written row before rethrowing, so an empty entry is not left in
                // the gallery.
                getContentResolver().delete(uri, null, null);
                throw e;
            }
        }

        return uri;
    }

    /**
     * Type 1 hides the toolbar and three buttons before a capture; any other value shows them
     * again. It always posts to the UI thread, so callers on the executor can use it.
     */
    public final void setSaveView(int type) {
        runOnUiThread(() -> {
            if (type == 1) {
                // 隐藏UI元素用于截图
                findViewById(R.id.toolbar).setVisibility(View.GONE);
                findViewById(R.id.save_image_button).setVisibility(View.GONE);
                findViewById(R.id.save_image_button_code).setVisibility(View.GONE);
                findViewById(R.id.save_image_button_link).setVisibility(View.GONE);
            } else {
                // 恢复UI元素
                findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
                findViewById(R.id.save_image_button).setVisibility(View.VISIBLE);
                findViewById(R.id.save_image_button_code).setVisibility(View.VISIBLE);
                findViewById(R.id.save_image_button_link).setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Opens the saved image in a viewer app; a missing viewer produces a toast instead of a crash.
     */
    public final void previewImage(Uri imageUri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(imageUri, "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "无法预览图片", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the all-files settings screen re-checks the real permission state,
        // because the result code is not used.
        if (requestCode == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (android.os.Environment.isExternalStorageManager()) {
                // 有权限，重新尝试截图
                takeScreenshot();
            } else {
                showPermissionDeniedDialog();
            }
        }
    }

    /**
     * Offers sharing, the app settings screen, or dismissal after permission is refused.
     */
    public final void showPermissionDeniedDialog() {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("权限被拒绝")
                .setMessage("存储权限被拒绝，无法保存海报到相册。您可以使用分享功能直接分享海报。")
                .setPositiveButton("使用分享", (dialog, which) -> {
                    sharePosterWithoutSave();
                })
                .setNegativeButton("去设置", (dialog, which) -> {
                    openAppSettings();
                })
                .setNeutralButton("取消", null)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, which happens when the request is interrupted, is treated
        // as a refusal.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takeScreenshot();
            } else {
                showPermissionDeniedDialog();
            }
        }
    }

    public final void openAppSettings() {
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            // Falls back to the general settings screen when the app details screen cannot be
            // opened; a second failure is ignored.
            try {
                startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
            } catch (Exception ex) {
                // 忽略
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Shutdown lets queued executor tasks finish but accepts no new ones.
        executor.shutdown();
        recycleBitmaps();
    }

    /**
     * Null checks allow this to run when generation never finished; setting the fields to null
     * makes repeated calls skip the recycle.
     */
    public final void recycleBitmaps() {
        if (haibaoBitmap != null && !haibaoBitmap.isRecycled()) {
            haibaoBitmap.recycle();
            haibaoBitmap = null;
        }
        if (qrBitmap != null && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
    }
}
