/*
 * Checks of the start sequence run through AppLauncher. An update offered by the server shows the
 * update dialog, and a forced one cannot be declined. An update reply that cannot be read lets the
 * start go on. Saved price alerts are reloaded at a cold start, and those of instruments no longer
 * listed are dropped. PlainUpdateReply replaces SecretKeyForUpdateUtil.decrypt with the identity,
 * but only for the check that names it in @Config, so the plain JSON offered there reads as a
 * valid reply. withdrawOffer runs after every check so later starts see no offer and no open
 * screens.
 */
package com.teltavan.futuresapp.activity;

import static com.teltavan.futuresapp.AppLauncher.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;

import com.teltavan.futuresapp.AppLauncher;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.business.InstrumentAlertBusiness;
import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteLongConnectionManager;
import com.teltavan.futuresapp.event.wrapper.EventBusWrapper;
import com.teltavan.futuresapp.manager.AlertManager;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.model.entity.InstrumentAlertEntity;
import com.teltavan.futuresapp.type.QuoteType;
import com.teltavan.futuresapp.util.SecretKeyForUpdateUtil;
import com.teltavan.futuresapp.view.common.dialog.CustomYesNoDialog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInTest;

/** The start chain: J2, the update check (J1, "no update", is StartProgram), and the saved alerts at a cold start. */
public class SplashActivityTest extends StandInTest {
    /** the update reply is signed with the maker's key, which nothing here has: the stand-in sends the plain text */
    @Implements(SecretKeyForUpdateUtil.class)
    public static class PlainUpdateReply {
        /**
         * Returns its input unchanged, so the offered body is parsed as is.
         */
        @Implementation
        protected static String decrypt(String sources) {
            return sources;
        }
    }

    @After
    public void withdrawOffer() {
        // Withdraws the offer and closes screens, so an open dialog or splash does not carry into
        // the next check.
        servers.small.offerUpdate(0, "");
        AppLauncher.closeScreens();
    }

    @Test
    @Config(shadows = PlainUpdateReply.class)
    public void anOfferedUpdateShowsTheUpdateDialogAndAForcedOneCannotBeDeclined() throws Exception {
        JsonQuoteLongConnectionManager.getInstance().stopLongConnection(QuoteType.QuoteType_Native);
        // Offers version 10311 with an update log and updateFlg 1, which this check expects to be
        // the forced kind.
        servers.small.offerUpdate(10311, "{\"version\":10311,\"updateLog\":\"行情修正\",\"updateFlg\":1}");
        SplashActivity splash = AppLauncher.start();
        // The update check runs asynchronously during the start, so the check waits until the
        // latest dialog is the yes/no update dialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof CustomYesNoDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        // The current-version line is built from the installed 10310 and the offered 10311.
        assertEquals("当前版本：10310     待更新版本：10311", text(update.getWindow().getDecorView(), R.id.current_version));
        assertEquals("行情修正", text(update.getWindow().getDecorView(), R.id.update_content));

        // Declining a forced update must replace the dialog with one whose message blocks use.
        update.findViewById(R.id.cancel_btn).performClick();
        await(() -> ShadowDialog.getLatestDialog() != update);
        assertEquals("您必须更新版本才能使用", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));
        // The skip control must stay hidden, so the start stays on the splash while the forced
        // update is pending.
        assertFalse("跳过 before the loading ends", splash.findViewById(R.id.quick_jump).isShown());
    }

    @Test
    public void anUpdateReplyThatCannotBeReadLetsTheStartGoOn() throws Exception {
        JsonQuoteLongConnectionManager.getInstance().stopLongConnection(QuoteType.QuoteType_Native);
        // Without the decrypt shadow, the plain body cannot be read; the check only requires
        // launch() to finish without failing.
        servers.small.offerUpdate(10311, "{\"version\":10311,\"updateFlg\":0}"); // not signed with the maker's key
        AppLauncher.launch();
    }

    @Test
    public void savedAlertsSurviveAColdStartAndThoseOfInstrumentsNoLongerListedAreDropped() throws Exception {
        String code = market.mainInstrumentId("cu"), exchange = market.instrument(code).exchangeId;
        // One alert is for a listed contract and one for "cu1001", which is not in the list loaded
        // at the start.
        InstrumentAlertBusiness.addEntity(new InstrumentAlertEntity(null, code, exchange, 999999, 1, -1000, -1000));
        InstrumentAlertBusiness.addEntity(new InstrumentAlertEntity(null, "cu1001", exchange, 999999, 1, -1000, -1000));
        // a new process: no instrument list yet, AlertManager built anew from the saved alerts
        JsonQuoteLongConnectionManager.getInstance().stopLongConnection(QuoteType.QuoteType_Native);
        // Clearing the list in place leaves the start to load instruments afresh.
        InstrumentManager.getInstance().getInstrumentList().clear();
        Field instance = AlertManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The old singleton is unregistered first; otherwise it would keep receiving events
        // alongside the new one.
        EventBusWrapper.unregister(instance.get(null));
        Constructor<AlertManager> create = AlertManager.class.getDeclaredConstructor();
        create.setAccessible(true);
        // A fresh AlertManager from the private constructor has only the saved alerts to build
        // from, as after a new process.
        instance.set(null, create.newInstance());

        AppLauncher.launch();
        assertNotNull(AlertManager.getInstance().getInstrumentAlertSetting(code, exchange));
        // The start must also delete the unlisted contract's alert from storage, not only skip it.
        assertNull(InstrumentAlertBusiness.findEntity("cu1001", exchange));
        // Removes the remaining alert so no saved alert reaches other checks.
        AlertManager.getInstance().deleteInstrumentAlertSetting(code, exchange);
    }
}
