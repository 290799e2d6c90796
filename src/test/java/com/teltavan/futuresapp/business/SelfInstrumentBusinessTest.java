/*
 * Exercises PrivateSettingManager's self-selected list against the greenDAO table behind it. After
 * two adds and one delete, exactly the remaining row is read back with its code, product and
 * exchange, and the manager still reports it as selected.
 */
package com.teltavan.futuresapp.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.teltavan.futuresapp.manager.PrivateSettingManager;
import com.teltavan.futuresapp.model.entity.SelfInstrumentEntity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The self-selected list is kept in the app's greenDAO database (opened by BaseBusiness at start-up): what is added
 * is read back from the table, and a delete removes exactly the row it names.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfInstrumentBusinessTest {

    @Test
    public void selfInstrumentsAreStoredAndDeletedByRow() {
        PrivateSettingManager settings = PrivateSettingManager.getInstance();
        // The size check of one below holds only if this reset leaves the table empty.
        settings.resetSelfInstrumentList(null);
        settings.addSelfInstrument("rb2405", "rb", "SHFE");
        settings.addSelfInstrument("m2409", "m", "DCE");
        settings.deleteSelfInstrument("rb2405", "rb", "SHFE");

        // read the table itself, not the session's cached objects
        BaseBusiness.daoSession.clear();
        List<SelfInstrumentEntity> stored = SelfInstrumentBusiness.getAllEntity();
        assertEquals(1, stored.size());
        SelfInstrumentEntity entity = stored.get(0);
        // A non-null id shows the row went through a database insert rather than only living in
        // memory.
        assertNotNull(entity.getId());
        assertEquals("m2409", entity.getInstrumentCode());
        assertEquals("m", entity.getProductID());
        assertEquals("DCE", entity.getExchangeID());
        assertTrue(settings.isSelfInstrument("m2409", "m", "DCE"));
    }
}
