package shzb.balabala;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

/**
 * The app's start on this machine (not a test: surefire runs it only when named, see README):
 * starts the backend replacement, launches the app as a phone's launcher does under Robolectric,
 * and writes a PNG of the screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {
	@Test
	public void start() throws Exception {
		BackendServer server = BackendServer.start(8080);
		try {
			Context context = RuntimeEnvironment.getApplication();
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
			String user = System.getProperty("user");
			if (user != null) {
				// -Duser=.. -Dpassword=..: sign in as a user types it, then show the screen it opens
				((EditText) activity.findViewById(R.id.user_name_input)).setText(user);
				((EditText) activity.findViewById(R.id.user_password_input)).setText(System.getProperty("password", ""));
				activity.findViewById(R.id.btn_submit).performClick();
				for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
					Thread.sleep(20);
					shadowOf(Looper.getMainLooper()).idle();
				}
				Intent next = shadowOf(activity).getNextStartedActivity();
				if (next != null) {
					activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
							.asSubclass(Activity.class), next).setup().get();
					Thread.sleep(1000); // pictures arrive from the backend
					shadowOf(Looper.getMainLooper()).idle();
				}
			}
			View root = activity.getWindow().getDecorView();
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File png = new File("target/start.png").getAbsoluteFile();
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screen of " + activity.getClass().getSimpleName() + " written to " + png);
		} finally {
			server.stop();
		}
	}
}
