/*
 * Checks under Robolectric how the AdEntityUtils singleton supplies ad settings: read from a
 * bundled asset through MApplication when it holds nothing, replaced by an entity set by hand
 * until that is set back to null, and deep-copied by clone. The singleton keeps its entity between
 * tests, so tearDown resets it to null first.
 */
package com.telrazo.bookshelf.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.telrazo.bookshelf.MApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdEntityUtilsTest {
    private static final String DETAIL_ID = "ca-app-pub-0000000000000000/4444444444";

    @After
    public void tearDown() {
        AdEntityUtils.getInstance().setAdEntity(null);
    }

    @Test
    public void hostStartsMApplicationAndSettingsComeFromItsAsset() {
        // Robolectric builds the Application named in the manifest and runs its onCreate before
        // the test, so the static instance is already stored.
        assertSame(RuntimeEnvironment.getApplication(), MApplication.getInstance());
        AdEntity entity = AdEntityUtils.getInstance().getAdEntity();
        assertEquals(DETAIL_ID, entity.getDetail().getAdmob_id());
        assertEquals("ca-app-pub-0000000000000000/6666666666", entity.getShelf_fullscreen().getAdmob_id());
    }

    @Test
    public void setEntityIsReturnedUntilClearedThenAssetIsReadAgain() {
        AdEntity entity = new AdEntity();
        AdEntityUtils.getInstance().setAdEntity(entity);
        assertSame(entity, AdEntityUtils.getInstance().getAdEntity());
        AdEntityUtils.getInstance().setAdEntity(null);
        assertEquals(DETAIL_ID, AdEntityUtils.getInstance().getAdEntity().getDetail().getAdmob_id());
    }

    @Test
    public void cloneIsDeepCopy() throws Exception {
        AdEntity entity = AdEntityUtils.getInstance().getAdEntity();
        // Distinct nested objects that still hold equal values show that clone copied each section
        // instead of sharing it.
        AdEntity copy = (AdEntity) entity.clone();
        assertNotSame(entity, copy);
        assertNotSame(entity.getDetail(), copy.getDetail());
        assertEquals(DETAIL_ID, copy.getDetail().getAdmob_id());
        assertNotSame(entity.getRead_fullscreen(), copy.getRead_fullscreen());
        assertEquals(entity.getRead_fullscreen().getNumber(), copy.getRead_fullscreen().getNumber());
    }

    @Test
    public void missingAssetGivesEmptyJson() {
        // A file name that is absent from the assets is expected to give an empty string, not null
        // or an exception.
        assertEquals("", AdEntityUtils.getInstance().getJson(MApplication.getInstance(), "missing"));
    }
}
