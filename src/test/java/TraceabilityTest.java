/*
 * Checks the emxFLTraceability program: getTraceability lists, for one object, folder rows at
 * level 1 with their related objects at level 2, or a single folder's objects when sectionId is
 * given. getTableColumnData fills a column from its expression_businessobject or
 * expression_relationship setting, and has to load the root row, which HostExample adds holding
 * only its id, level and root flag. The get*Objects methods return lists of maps that are printed
 * one line each. All calls go through Host.run on the sample data with no extra lines.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class TraceabilityTest {
    @Test
    void getTraceabilityListsEachFolderThenItsObjectsUntilTheFirstMissingLabel() throws Exception {
        // Two column calls follow the rows: column 1 holds names, column 2 the relationship level.
        List<String> lines = Host.run("", "emxFLTraceability:getTraceability", "objectId=F1",
                "emxFLTraceability:getTableColumnData", "expression_businessobject=name", "emxFLTraceability:getTableColumnData", "expression_relationship=level");
        List<String> names = Host.column(lines, 1);
        // folders: Relations with Types, a Program, Connections with Types; ExpandSet5 is hidden by the gap at 4
        assertEquals(List.of("0", "1", "2", "1", "2", "1", "2", "2"), Host.column(lines, 2));
        // Rows 1, 3 and 5 are folder rows, shown as bold labels.
        assertEquals(List.of("<b>Allocated logical</b>", "<b>Implemented by</b>", "<b>Connected</b>"), List.of(names.get(1), names.get(3), names.get(5)));
        // An object row links to that object's tree in a 700 by 600 window and passes its type.
        assertTrue(names.get(2).endsWith("objectId=L1', '700', '600', 'false', 'content', '', 'RFLVPMLogicalReference', false);\">Architecture</a>"), names.get(2));
        assertTrue(names.get(4).endsWith(">Architecture</a>") && names.get(6).endsWith(">Propulsion</a>") && names.get(7).endsWith(">Braking</a>"), names.toString());
    }

    @Test
    void getTraceabilityGivesOneFolderAloneWithASectionIdAndFollowsTheDirectionSetting() throws Exception {
        // With sectionId=3 the Connected folder's two targets are listed alone, with no folder
        // row.
        assertEquals(List.of("F2", "F3"), Host.ids(Host.run("", "emxFLTraceability:getTraceability", "objectId=F1", "sectionId=3")));
        // The same direction read from L1 gives F1, the other end of the link that F1's second
        // folder shows.
        assertEquals(List.of("F1"), Host.ids(Host.run("", "emxFLTraceability:getTraceability", "objectId=L1", "sectionId=2")));
        // A level argument without sectionId returns null, printed as a single "null" line.
        assertEquals(List.of("null"), Host.run("", "emxFLTraceability:getTraceability", "objectId=F1", "level=1"));
    }

    @Test
    void getTableColumnDataLoadsTheRootRowAndShowsNamesOwnersAndDescriptions() throws Exception {
        List<String> lines = Host.run("", "emxFLTraceability:getTraceability", "objectId=F1", "sectionId=1",
                "emxFLTraceability:getTableColumnData", "expression_businessobject=name", "Show Type Icon=true",
                "emxFLTraceability:getTableColumnData", "expression_businessobject=owner", "emxFLTraceability:getTableColumnData", "expression_businessobject=description");
        String root = Host.column(lines, 1).get(0);
        assertTrue(root.startsWith("<img border=\"0\" src=\"../common/images/iconSmallFunction.gif\" /> <a href=") && root.endsWith(">Vehicle</a>"), root);
        // the root row's owner is a Person, the related object's a string
        assertEquals(List.of("alice", "alice"), Host.column(lines, 2));
        // The root's description is filled and the related object's is empty.
        assertEquals(List.of("Moves people", ""), Host.column(lines, 3));
        String plain = Host.column(Host.run("", "emxFLTraceability:getTraceability", "objectId=F1", "sectionId=1",
                "emxFLTraceability:getTableColumnData", "expression_businessobject=name"), 1).get(1);
        // Without the Show Type Icon setting the name carries no icon.
        assertFalse(plain.contains("<img"), plain);
    }

    @Test
    void getImplementedObjectsListsTheImplementedObjectsLoaded() throws Exception {
        List<String> lines = Host.run("", "emxFLTraceability:getImplementedObjects", "objectId=L3");
        assertEquals(List.of("F2", "F4"), Host.ids(lines));
        // Implemented objects come back with their attributes loaded; a missing status still
        // appears, as null.
        assertTrue(lines.get(1).contains("name=Motor control, owner=bob, status=null, type=RFLPLMFunctionalReference"), lines.get(1));
    }

    @Test
    void getImplementingObjectsListsTheImplementingObjects() throws Exception {
        // This runs in the other direction: both logical references that implement F2.
        assertEquals(List.of("L2", "L3"), Host.ids(Host.run("", "emxFLTraceability:getImplementingObjects", "objectId=F2")));
    }

    @Test
    void getConnectedObjectsListsTheTargetsOfTheObjectsConnections() throws Exception {
        assertEquals(List.of("F2", "F3"), Host.ids(Host.run("", "emxFLTraceability:getConnectedObjects", "objectId=F1")));
    }
}
