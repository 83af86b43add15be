package com.torteren.secondmoveliveproject;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.activity.login.QuickLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Runs the app as a person would, for README's commands (not part of the test suite: no Test suffix).
 * -Drun.phone=PHONE          the phone to sign in with (default 13800000001)
 * -Drun.activity=CLASS       open this activity (relative to the app package, e.g. activity.circle.CircleManageActivity)
 *                            for the signed-in user; without it the launcher runs: sign-in screen, then each tab
 * -Drun.extras="k=v;k:int=1;k:boolean=true;k:long=2;k:bean.circle.CircleBean={json}"
 * -Drun.pick=ID,ID=FILE      tap each view and answer the picture picker it opens with FILE
 * Each screen is written to target/screens/NAME.png with a view dump in NAME.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {
    private static final String APP = "com.torteren.secondmoveliveproject.";

    @Test
    public void run() throws Exception {
        Harness.startServer();
        String phone = System.getProperty("run.phone", "13800000001");
        String activity = System.getProperty("run.activity", "");
        if (activity.isEmpty()) {
            MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
            Intent next = shadowOf(start).getNextStartedActivity();
            QuickLoginActivity login = Robolectric.buildActivity(QuickLoginActivity.class, next).setup().get();
            capture(login, "sign-in");
            ((EditText) login.findViewById(R.id.et_quick_login_phone)).setText(phone);
            login.findViewById(R.id.tv_quick_login_submit).performClick();
            Harness.idleUntil("sign-in", login::isFinishing);
            MainActivity tabs = Harness.launch(shadowOf(login).getNextStartedActivity());
            ViewPager pager = Harness.findAll(Harness.root(tabs), ViewPager.class).get(0);
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                pager.setCurrentItem(i);
                Harness.idleFor(1500);
                capture(tabs, "tab-" + i);
            }
            return;
        }
        Harness.signIn(phone);
        Class<?> type = load(activity);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        String extras = System.getProperty("run.extras", "");
        for (String entry : extras.isEmpty() ? new String[0] : extras.split(";")) {
            int eq = entry.indexOf('=');
            String key = entry.substring(0, eq);
            String value = entry.substring(eq + 1);
            String kind = key.contains(":") ? key.substring(key.indexOf(':') + 1) : "string";
            key = key.contains(":") ? key.substring(0, key.indexOf(':')) : key;
            switch (kind) {
                case "string": intent.putExtra(key, value); break;
                case "int": intent.putExtra(key, Integer.parseInt(value)); break;
                case "long": intent.putExtra(key, Long.parseLong(value)); break;
                case "boolean": intent.putExtra(key, Boolean.parseBoolean(value)); break;
                default: intent.putExtra(key, (Serializable) new Gson().fromJson(value, load(kind)));
            }
        }
        Activity screen = Robolectric.buildActivity((Class<? extends Activity>) type, intent).setup().get();
        String pick = System.getProperty("run.pick", "");
        for (String id : pick.isEmpty() ? new String[0] : pick.substring(0, pick.indexOf('=')).split(",")) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName())).performClick();
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("extra_result_selection_path",
                            new ArrayList<>(Arrays.asList(new File(pick.substring(pick.indexOf('=') + 1)).getAbsolutePath()))));
        }
        Harness.idleFor(2000);
        capture(screen, type.getSimpleName());
    }

    private static Class<?> load(String name) throws ClassNotFoundException {
        try {
            return Class.forName(APP + name);
        } catch (ClassNotFoundException e) {
            return Class.forName(name);
        }
    }

    private static void capture(Activity activity, String name) throws Exception {
        View root = Harness.root(activity);
        File dir = new File("target/screens");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Again once Fresco's 300 ms fade-in, which starts at a picture's first draw, has passed.
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        root.draw(new Canvas(bitmap));
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File txt = new File(dir, name + ".txt");
        try (PrintWriter out = new PrintWriter(txt, "UTF-8")) {
            dump(root, "", out);
        }
        System.out.println("screen: " + png.getAbsolutePath() + " and " + txt.getAbsolutePath());
    }

    private static void dump(View v, String indent, PrintWriter out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = v.getId() > 0 ? safeName(v) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        out.println(indent + v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ", out);
            }
        }
    }

    private static String safeName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
