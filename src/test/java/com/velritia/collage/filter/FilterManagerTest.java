package com.velritia.collage.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ai.photoart.fx.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** Filter page: the editor's filters come from the bundled config, each group led by its "original" item. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class FilterManagerTest {

    @Test
    public void bundledFilterGroupsAreReadAndUsableWithoutDownload() {
        ArrayList<FilterGroupInfo> groups = FilterManager.getInstance().getGroupInfos();

        assertEquals(1, groups.size());
        FilterGroupInfo group = groups.get(0);
        assertEquals(101, group.groupId);
        // three filters in the config, plus the leading origin item
        assertEquals(4, group.items.size());
        assertTrue(group.items.get(0).isOrigin());
        assertFalse(group.items.get(1).isOrigin());
        assertEquals(101, group.items.get(1).groupId);

        assertTrue(FilterManager.getInstance().isDownloaded(101));
        assertFalse(FilterManager.getInstance().isDownloaded(999));
        assertNull(FilterManager.getInstance().getGroupInfo(999));
    }
}
