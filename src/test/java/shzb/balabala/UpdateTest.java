/*
 * Checks the version update row on the profile page. A newer version on the server leads through
 * the offer dialog to a download service that shows its progress in a notification and then opens
 * the installer on the saved APK. Cancelling starts nothing, and a matching version reports that
 * the app is up to date. An unparseable check reply and an unreachable download server must both
 * end cleanly.
 */
package shzb.balabala;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import shzb.balabala.fragment.activity.MainFragmentActivity;
import shzb.balabala.service.DownloadService;

public class UpdateTest extends AppTestBase {
	private final Application app = RuntimeEnvironment.getApplication();

	/** Clicks the profile's update row and waits for the row to show the check's answer. */
	private static void check(MainFragmentActivity main, String answer) {
		ProfileTest.profile(main, R.id.version_updata);
		TextView shown = main.findViewById(R.id.show_version_updata);
		waitFor(answer, () -> shown.getText().toString().equals(answer));
	}

	@Test
	public void newerVersionIsDownloadedWithProgressThenOpensTheInstaller() throws Exception {
		// The download saves to external storage, so that storage is reported as mounted first.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainFragmentActivity main = signIn("zhangsan", "123456");
		check(main, "检测到可用版本更新");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work that the dialog click posted, so the service start is queued before it is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals("http://server.example:8080/download/app-2.apk", start.getStringExtra("apkurl"));

		// The test builds the service itself from the queued intent and drives its start command
		// directly.
		DownloadService service = Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1).get();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Polls the service's private cancelled field from the test thread. The download thread
		// posts its progress to the main looper, and that looper has not run yet.
		while (!(boolean) ReflectionHelpers.getField(service, "cancelled")) {
			Thread.sleep(20); // the download runs on; its progress waits on the main looper
		}
		List<String> progress = new ArrayList<>();
		// Runs main-looper tasks one at a time until the installer start is queued, sampling
		// notification 0 after each task. A notification with a content view is inflated to read
		// its percentage text.
		while (shadowOf(app).peekNextStartedActivity() == null) {
			shadowOf(Looper.getMainLooper()).runOneTask();
			Notification n = shadowOf(nm).getNotification(0);
			if (n != null && n.contentView != null) {
				progress.add(((TextView) n.contentView.apply(app, null).findViewById(R.id.tv_progress)).getText().toString());
			}
		}
		// The pattern accepts 1% to 99%, so at least one intermediate step must have shown, not
		// just 0% or 100%.
		assertTrue(progress.toString(), progress.stream().anyMatch(p -> p.matches("[1-9]\\d?%")));
		assertNull(shadowOf(nm).getNotification(0));
		assertTrue(shadowOf(service).isStoppedBySelf());

		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File saved = new File(install.getData().getPath());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "shzb.balabala/SavaAPK/update.apk"), saved);
		// The saved file must hold exactly the bytes of the APK that the server serves from its
		// directory.
		assertArrayEquals(Files.readAllBytes(new File(System.getProperty("backend.dir"), "app.apk").toPath()),
				Files.readAllBytes(saved.toPath()));
	}

	@Test
	public void cancelDownloadsNothingAndTheNewestVersionIsUpToDate() {
		MainFragmentActivity main = signIn("zhangsan", "123456");
		check(main, "检测到可用版本更新");
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		// Cancel must close the offer without queuing any service start.
		offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(offer.isShowing());
		assertNull(shadowOf(app).getNextStartedService());

		// the installed app is now the backend's newest, versionCode 2
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
		// The server offers an update only when its versionCode is greater than the client's, so
		// equal codes give the up-to-date answer.
		check(main, "当前已是最新版本");
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog); // no offer after the check's own

	}

	@Test
	public void aGarbledCheckSaysSoAndAFailedDownloadClearsItsNotificationAndStops() {
		MainFragmentActivity main = signIn("zhangsan", "123456");
		// From here on the version check returns an HTML page, which the app reports with its
		// parse-error message.
		server.breakApi("getVersion");
		ProfileTest.profile(main, R.id.version_updata);
		waitFor("parse error", () -> main.getString(R.string.parse_info).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// With the server stopped, the download's connection fails. The service must still stop
		// itself and remove notification 0.
		server.stop(); // the download's server can't be reached
		DownloadService service = Robolectric.buildService(DownloadService.class,
				new Intent().putExtra("apkurl", "http://server.example:8080/download/app-2.apk")).create().startCommand(0, 1).get();
		waitFor("download ends", () -> shadowOf(service).isStoppedBySelf());
		assertNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0));
	}
}
