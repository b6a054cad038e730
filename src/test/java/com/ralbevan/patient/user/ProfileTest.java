/*
 * Robolectric tests that drive the profile screen reached from MainActivity's Me tab. They check
 * that edits to name, sex and age reach both the user model cached in MyShareprefrence and the
 * server's user record, and that a picture from the album screen or the camera goes to the crop
 * screen and is then uploaded. The nested provider is created in the @Before step and acts as the
 * device's media store: the album test inserts into it, the album screen queries it, and the
 * camera test resolves the capture URI against its rows. Robolectric does not carry results
 * between activities built one by one, so each test builds the next activity from
 * getNextStartedActivity and hands its result back with receiveResult. openProfile stores the
 * MainActivity controller in main, and later steps pause and resume it so Me reloads.
 */
package com.ralbevan.patient.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.JsonObject;
import com.ralbevan.patient.AppTest;
import com.ralbevan.patient.MainActivity;
import com.ralbevan.patient.R;
import com.ralbevan.patient.imagecut.cutbitmap.ImageShowActivity;
import com.ralbevan.patient.imagecut.dsad.CutPictureActivity;
import com.ralbevan.patient.server.StandInServer;
import com.ralbevan.patient.user.model.UserInfoModel;
import com.ralbevan.patient.user.ui.UserInfoActivity;
import com.ralbevan.patient.utils.MyShareprefrence;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Editing the profile: name, sex, age and the avatar from the album or the camera. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends AppTest {

    /** The host's media store: keeps the images put into it and finds them by MIME type. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Rows are kept in insertion order. The URI that insert returns carries the row's 1-based
         * position, so id n is images.get(n - 1), which the camera test relies on.
         */
        private final List<ContentValues> images = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the DATA and MIME_TYPE columns are returned, whatever projection is asked for,
            // and selection and order are ignored.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE});
            for (ContentValues image : images) {
                // When args are given they are read as a list of accepted MIME types. For example,
                // {"image/png"} keeps the album test's PNG and drops every row that call typed as
                // image/jpeg. Null args return every row.
                if (args == null || Arrays.asList(args).contains(image.getAsString(MediaStore.MediaColumns.MIME_TYPE))) {
                    cursor.addRow(new Object[]{image.get(MediaStore.MediaColumns.DATA), image.get(MediaStore.MediaColumns.MIME_TYPE)});
                }
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            images.add(values);
            // The first insert yields ".../1" and the second ".../2". Ids stay aligned with list
            // positions because nothing is ever removed.
            return ContentUris.withAppendedId(uri, images.size());
        }

        /** MediaStore.scanFile: the file becomes an image of the store, named by its content URI. */
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            ContentValues image = new ContentValues();
            image.put(MediaStore.MediaColumns.DATA, path);
            // Every file passed in is typed image/jpeg whatever its contents.
            image.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image));
            return out;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes and updates change nothing, which keeps insert's ids valid as list indexes.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Set by openProfile. Later steps pause and resume it so Me shows what the profile changed.
     */
    private ActivityController<MainActivity> main;
    /**
     * Kept so the camera test can read the path of the row behind the capture URI.
     */
    private MediaStoreProvider media;

    /** The phone's storage is mounted and has its media store. */
    @Before
    public void mediaStore() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registering under the authority "media", which MediaStore's content URIs use, makes
        // resolver calls from the app and from the tests reach this one instance.
        media = Robolectric.buildContentProvider(MediaStoreProvider.class).create("media").get();
    }

    /**
     * Returns the object stored under "USERINFO", cast to UserInfoModel. The tests poll it to see
     * when an edit has been applied locally.
     */
    private static UserInfoModel cached() {
        return (UserInfoModel) MyShareprefrence.getInstance().getSpData("USERINFO");
    }

    /** Me tab, then its profile entry, as the user opens it. */
    private UserInfoActivity openProfile(String name) throws InterruptedException {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // rb_3 selects the Me tab.
        main.get().findViewById(R.id.rb_3).performClick();
        TextView shown = main.get().findViewById(R.id.tv_username);
        // Waits until Me shows the expected name, meaning it has loaded the user, before its
        // profile entry is clicked.
        assertTrue(idleUntil(() -> name.equals(shown.getText().toString())));
        main.get().findViewById(R.id.u_menu1).performClick();
        // The click only records the intent, so the test builds UserInfoActivity from it itself.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        return Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The click must show a dialog, because the result is simply the latest dialog shown.
     */
    private static Dialog clickForDialog(Activity activity, int id) throws InterruptedException {
        idleUntil(() -> true);
        activity.findViewById(id).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Types the text but does not send it. Callers press btn_send or inspect the button state
     * themselves.
     */
    private static Dialog edit(Activity activity, int row, String text) throws InterruptedException {
        Dialog dialog = clickForDialog(activity, row);
        ((EditText) dialog.findViewById(R.id.et_content)).setText(text);
        return dialog;
    }

    private static String field(JsonObject user, String name) {
        // The server record is read under the server object's lock, the same lock the other tests
        // hold when they read or change user records.
        synchronized (server) {
            return StandInServer.str(user, name);
        }
    }

    @Test
    public void nameSexAndAgeAreSavedAndShownOnReopening() throws Exception {
        JsonObject user = loggedIn("13400000011");
        UserInfoActivity profile = openProfile(field(user, "real_name"));
        assertEquals(field(user, "real_name"), text(profile, R.id.tv_name));
        assertEquals("未知", text(profile, R.id.tv_gender));

        // The name is sent and the test waits for the cached model rather than the view.
        edit(profile, R.id.rl_name, "李四").findViewById(R.id.btn_send).performClick();
        assertTrue(idleUntil(() -> "李四".equals(cached().getReal_name())));

        profile.findViewById(R.id.rl_gender).performClick();
        // Gender is chosen from a popup window rather than a dialog, so the latest popup is
        // fetched from the application's shadow. tv_female leads to sex 2 in the cache and on the
        // server, and to "女" on reopening.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_female).performClick();
        assertTrue(idleUntil(() -> cached().getSex() == 2));

        edit(profile, R.id.rl_age, "35").findViewById(R.id.btn_send).performClick();
        assertTrue(idleUntil(() -> cached().getAge() == 35));
        // All three edits reach the server record, where they are read back as strings.
        assertEquals(Arrays.asList("李四", "2", "35"), Arrays.asList(field(user, "real_name"), field(user, "sex"), field(user, "age")));

        profile.finish();
        // Pausing and resuming Me is what makes it show the new name without rebuilding it.
        main.pause().resume();
        assertEquals("李四", text(main.get(), R.id.tv_username));
        main.get().findViewById(R.id.u_menu1).performClick();
        // A new UserInfoActivity is built, so its rows come from saved data and not from the views
        // edited above.
        profile = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        assertEquals("李四", text(profile, R.id.tv_name));
        assertEquals("女", text(profile, R.id.tv_gender));
        assertEquals("35", text(profile, R.id.tv_age));
    }

    @Test
    public void aProfileNotCachedYetIsFetchedAndShownAndLeavingTellsMe() throws Exception {
        JsonObject user = loggedIn("13400000015");
        // The screen is built without an intent and without Me loading the user first, so the name
        // only appears once the screen has fetched the user itself.
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertTrue(idleUntil(() -> field(user, "real_name").equals(text(profile, R.id.tv_name))));
        assertEquals("未知", text(profile, R.id.tv_gender));
        profile.onBackPressed();
        // Leaving by back must finish with result code 2 for the caller.
        assertEquals(2, shadowOf(profile).getResultCode());
    }

    @Test
    public void theEditDialogsRefuseWhatTheCodeRefuses() throws Exception {
        JsonObject user = loggedIn("13400000012");
        UserInfoActivity profile = openProfile(field(user, "real_name"));
        // a name: ten characters at most, not empty
        Dialog name = edit(profile, R.id.rl_name, "一二三四五六七八九十");
        // Ten characters keep send enabled. The eleventh appended below disables it, so the limit
        // is checked as the user types.
        assertTrue(name.findViewById(R.id.btn_send).isEnabled());
        ((EditText) name.findViewById(R.id.et_content)).append("一");
        assertFalse(name.findViewById(R.id.btn_send).isEnabled());
        ((EditText) name.findViewById(R.id.et_content)).setText("  ");
        // Blank text leaves send enabled but is refused on the click with a toast, so whitespace
        // alone counts as empty.
        name.findViewById(R.id.btn_send).performClick();
        assertEquals("姓名不能为空", lastToast());
        // an age: 1 to 120
        for (String age : new String[]{"0", "121", ""}) {
            edit(profile, R.id.rl_age, age).findViewById(R.id.btn_send).performClick();
            assertEquals("请输入1-120之间的年龄", lastToast());
        }
        // 120, the upper bound, is accepted and saved both locally and on the server.
        edit(profile, R.id.rl_age, "120").findViewById(R.id.btn_send).performClick();
        assertTrue(idleUntil(() -> cached().getAge() == 120));
        assertEquals("120", field(user, "age"));
        // The refused blank name left the shown name unchanged.
        assertEquals(field(user, "real_name"), text(profile, R.id.tv_name));
    }

    @Test
    public void anAlbumPictureIsCroppedUploadedAndShownOnMe() throws Exception {
        JsonObject user = loggedIn("13400000013");
        // A 300x200 PNG is saved under DCIM/Camera and registered as image/png, so the album
        // screen can list it.
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/ward.png");
        save(picture, 300, 200);
        ContentValues image = new ContentValues();
        image.put(MediaStore.MediaColumns.DATA, picture.getPath());
        image.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);

        UserInfoActivity profile = openProfile(field(user, "real_name"));
        clickForDialog(profile, R.id.rl_head).findViewById(R.id.btn_send).performClick();   // 相册
        Intent albumIntent = shadowOf(profile).getNextStartedActivity();
        ImageShowActivity album = Robolectric.buildActivity(ImageShowActivity.class, albumIntent).setup().get();
        GridView grid = album.findViewById(R.id.child_grid);
        // The grid must show exactly one picture, the only row in the store at this point.
        assertTrue("the album shows the picture", idleUntil(() -> grid.getChildCount() == 1));
        grid.getChildAt(0).findViewById(R.id.child_image).performClick();
        // The album's result is handed back by hand, and the profile reacts to it by starting the
        // crop screen.
        shadowOf(profile).receiveResult(albumIntent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());

        Intent cropIntent = shadowOf(profile).getNextStartedActivity();
        // The crop screen receives the file path under the "Url" extra.
        assertEquals(picture.getPath(), cropIntent.getStringExtra("Url"));
        CutPictureActivity crop = Robolectric.buildActivity(CutPictureActivity.class, cropIntent).setup().get();
        idleUntil(() -> true);
        crop.findViewById(R.id.btn_confirm).performClick();
        shadowOf(profile).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // the app keeps the server's answer, which Me shows on its next resume
        assertTrue("uploaded", idleUntil(() -> String.valueOf(cached().getLogo()).startsWith(server.base + "files/")));
        // The cached logo is the same URL the server keeps for the user.
        assertEquals(field(user, "logo"), cached().getLogo());

        // Me shows the server's picture: the 160x160 middle of the 300x200 one
        profile.finish();
        main.pause().resume();
        ImageView head = main.get().findViewById(R.id.iv_head);
        // The picture must have been loaded by Glide and be 160 pixels square.
        assertTrue("picture", idleUntil(() -> head.getDrawable() instanceof GlideDrawable
                && head.getDrawable().getIntrinsicWidth() == 160 && head.getDrawable().getIntrinsicHeight() == 160));
    }

    @Test
    public void aCameraPictureGoesToTheCropToo() throws Exception {
        JsonObject user = loggedIn("13400000014");
        UserInfoActivity profile = openProfile(field(user, "real_name"));
        // In the head dialog btn_cancel is the camera choice, as the trailing comment notes.
        clickForDialog(profile, R.id.rl_head).findViewById(R.id.btn_cancel).performClick();   // 拍照
        Intent camera = shadowOf(profile).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera writes the photo into the file behind the media store's URI
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture URI's id minus one indexes the provider's rows, following insert's 1-based
        // numbering. The row was added in the media store when the app made that URI.
        String path = media.images.get((int) ContentUris.parseId(output) - 1).getAsString(MediaStore.MediaColumns.DATA);
        save(new File(path), 300, 200);
        // RESULT_OK comes with null data, so the app must find the photo through the output URI it
        // chose and not through a returned intent.
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
        Intent cropIntent = shadowOf(profile).getNextStartedActivity();
        assertEquals(CutPictureActivity.class.getName(), cropIntent.getComponent().getClassName());
        // The crop gets the very path behind the capture URI.
        assertEquals(path, cropIntent.getStringExtra("Url"));
    }

    private static void save(File file, int width, int height) throws Exception {
        // The mkdirs result is ignored. If the directory cannot be made, the FileOutputStream
        // below throws instead.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value. Try-with-resources closes the stream
            // even if compress fails.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
