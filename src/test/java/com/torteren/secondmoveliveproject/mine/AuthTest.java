/*
 * Tests the car, education and real-name certification activities against the stub backend, signed
 * in before each test. The photo tests pick a red PNG through the picker's result and wait until
 * both slots draw red at their centre. NATIVE graphics mode makes the drawn pixels real. The tests
 * then let the uploads finish, submit, and read the review state back from the server through
 * status. askedAgain covers a slot whose upload is pending, refused or failed. The tap and toast
 * helpers come from InviteTest.
 */
package com.torteren.secondmoveliveproject.mine;

import static com.torteren.secondmoveliveproject.Harness.idleUntil;
import static com.torteren.secondmoveliveproject.mine.InviteTest.tap;
import static com.torteren.secondmoveliveproject.mine.InviteTest.toast;
import static org.junit.Assert.assertEquals;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.Harness;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.mine.auth.CarAuthActivity;
import com.torteren.secondmoveliveproject.activity.mine.auth.EduAuthActivity;
import com.torteren.secondmoveliveproject.activity.mine.auth.ReallyAuthActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthTest {

    @Before
    public void setUp() {
        Harness.startServer();
        Harness.signIn("13800000003");
    }

    // The server's review state of the signed-in user's certification kind.
    private static int status(String kind) {
        // Asks the backend for the certification states of userId "3". It then scans the data
        // array for the entry whose authNameEn matches the kind.
        for (JsonElement e : Harness.ask(BaseNetWorkAllApi.APP_USERAUTHSTATUS, "userId", "3").getAsJsonArray("data")) {
            if (kind.equals(e.getAsJsonObject().get("authNameEn").getAsString())) {
                return e.getAsJsonObject().get("status").getAsInt();
            }
        }
        // Returns -1 when the server lists no entry of that kind.
        return -1;
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    // The colour a slot draws at its centre, once Fresco's fade-in has passed.
    private static int centre(View slot) {
        // The slot must already be laid out: a zero width or height makes createBitmap throw.
        Bitmap b = Bitmap.createBitmap(slot.getWidth(), slot.getHeight(), Bitmap.Config.ARGB_8888);
        slot.draw(new Canvas(b));
        // The first draw starts the image's fade-in. After 500 ms of main-looper time, the second
        // draw paints the settled image over the same bitmap.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        slot.draw(new Canvas(b));
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    // Picks a red image file (or an empty file) for a slot through the picker; its upload starts.
    private static void pick(Activity a, int slot, boolean empty) throws Exception {
        File f = File.createTempFile("photo", ".png");
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // With empty set, the file stays zero bytes, and the upload of such a file is refused.
            if (!empty) red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Tapping the slot opens the picker for a result. The next line answers that request with
        // one file path.
        tap(a.findViewById(slot));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(f.getPath());
        // The picker result must answer the intent the slot itself started, so that intent is
        // taken from the recorded starts for result.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_result_selection_path", paths));
    }

    // Picks a red image for each slot, sees it shown, lets both upload, then submits.
    private static void submitWithPhotos(Activity a) throws Exception {
        int[] slots = {R.id.ivCertificate1, R.id.ivCertificate2};
        for (int slot : slots) pick(a, slot, false);
        idleUntil("the pictures shown", () -> centre(a.findViewById(slots[0])) == Color.RED && centre(a.findViewById(slots[1])) == Color.RED);
        // A slot draws its picture before its upload ends, so this extra wait lets both uploads
        // finish before submitting.
        Harness.idleFor(800);
        tap(a.findViewById(R.id.ll_sqjr));
        idleUntil("submitted", a::isFinishing);
        // A successful submit finishes the activity with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void carAuthUploadsTwoPhotosAndSubmits() throws Exception {
        Activity a = Robolectric.buildActivity(CarAuthActivity.class).setup().get();
        type(a, R.id.etGraduatedSchool, "宝马X5");
        submitWithPhotos(a);
        // The car entry goes from its earlier state to 1 once the submit reaches the server.
        assertEquals(1, status("CAR"));
    }

    @Test
    public void eduAuthUploadsTwoPhotosAndSubmits() throws Exception {
        Activity a = Robolectric.buildActivity(EduAuthActivity.class).setup().get();
        type(a, R.id.etGraduatedSchool, "北京大学");
        type(a, R.id.etEducation, "本科");
        submitWithPhotos(a);
        assertEquals(1, status("EDU"));
    }

    // A photo whose upload is pending, refused (empty file) or failed is asked for again at submit.
    private static void askedAgain(Activity a, String front, String back) throws Exception {
        pick(a, R.id.ivCertificate1, false);
        // performClick runs without tap's 600 ms wait, so the first photo's upload is still
        // pending and the front photo is asked for.
        a.findViewById(R.id.ll_sqjr).performClick();
        toast(front);
        pick(a, R.id.ivCertificate2, true);
        toast("请选择文件");
        // tap first waits 600 ms, so the first upload has ended. The refused second file leaves
        // only the back photo missing.
        tap(a.findViewById(R.id.ll_sqjr));
        toast(back);
        String base = System.getProperty("api.base");
        // While api.base names port 1, where no server answers, a new pick for the first slot
        // fails to upload. The front photo is then asked for again, even though an earlier upload
        // had succeeded.
        System.setProperty("api.base", "http://127.0.0.1:1/");
        pick(a, R.id.ivCertificate1, false);
        Harness.idleFor(500);
        // The old base is restored before the next submit, so later requests reach the stub
        // backend.
        System.setProperty("api.base", base);
        tap(a.findViewById(R.id.ll_sqjr));
        toast(front);
    }

    @Test
    public void unuploadedPhotosAreNotSubmitted() throws Exception {
        Activity car = Robolectric.buildActivity(CarAuthActivity.class).setup().get();
        type(car, R.id.etGraduatedSchool, "宝马X5");
        askedAgain(car, "请上传行驶证正面照片", "请上传手持行驶证照片");
        Activity edu = Robolectric.buildActivity(EduAuthActivity.class).setup().get();
        type(edu, R.id.etGraduatedSchool, "北京大学");
        type(edu, R.id.etEducation, "本科");
        askedAgain(edu, "请上传毕业证书照片", "请上传手持毕业证书照片");
    }

    // Name is asked before the ID number; only a filled form is sent.
    @Test
    public void reallyAuthChecksFieldsThenSubmits() {
        Activity a = Robolectric.buildActivity(ReallyAuthActivity.class).setup().get();
        tap(a.findViewById(R.id.llVerify));
        toast("请输入姓名");
        type(a, R.id.etName, "王芳");
        tap(a.findViewById(R.id.llVerify));
        toast("请输入身份证号");
        // After both refusals nothing has been sent, so REAL is still 0.
        assertEquals(0, status("REAL"));
        type(a, R.id.etNumber, "110101199001011234");
        tap(a.findViewById(R.id.llVerify));
        // Only with both fields filled does the submit go through and finish the activity.
        idleUntil("submitted", a::isFinishing);
        assertEquals(1, status("REAL"));
    }
}
