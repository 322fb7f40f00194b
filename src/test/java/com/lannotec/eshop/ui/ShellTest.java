package com.lannotec.eshop.ui;

import static com.lannotec.eshop.TestSupport.dialogWith;
import static com.lannotec.eshop.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.lannotec.eshop.R;
import com.lannotec.eshop.TestSupport;
import com.lannotec.eshop.helper.UserHelper;
import com.lannotec.eshop.ui.activity.AgreementActivity;
import com.lannotec.eshop.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shell: first-launch consent (J1), the update check (J2) and the home tab (J12). */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @Test
    public void firstLaunchAsksForConsentOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog privacy = dialogWith(R.id.agree);
        assertTrue(privacy.isShowing());

        privacy.findViewById(R.id.agree).performClick();
        waitFor(() -> "请勾选用户协议和隐私政策".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(privacy.isShowing());

        privacy.findViewById(R.id.user_agreement_layout).performClick();
        Intent agreement = shadowOf(main).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, agreement).setup().get();
        TextView content = page.findViewById(R.id.content);
        waitFor(() -> content.getText().toString().contains("用户协议"));

        privacy.findViewById(R.id.check_btn).performClick();
        privacy.findViewById(R.id.agree).performClick();
        assertFalse(privacy.isShowing());
        assertTrue(UserHelper.isFrist());

        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(dialogWith(R.id.agree));
    }

    @Test
    public void cancellingConsentClosesTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        dialogWith(R.id.cal).findViewById(R.id.cal).performClick();
        assertTrue(main.isFinishing());
        assertFalse(UserHelper.isFrist());
    }
}
