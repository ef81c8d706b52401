/*
 * Checks the emxSAENavigation program's methods end to end through Host.run, which adds extra data
 * lines (preferences, a typing flag or extra objects) after the sample data and passes the
 * program:method words to HostExample. The printed rows are then compared whole, reduced to their
 * ids with Host.ids, or reduced to one column with Host.column. When further program:method words
 * follow the first, the first one's rows become a table, a root row for the objectId is put at
 * index 0, and each later method fills a column. Each Host.run builds a new Context, so tests
 * share no state, except the last loop, which reuses one.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import matrix.db.Context;

class NavigationTest {
    /**
     * A preference data line that lets expand show flow and system-type references; without it
     * only children of the functional kind appear (compare the two expand-all results below).
     */
    private static final String FLOWS = "preference | StructureViewWithFlowType | true";

    @Test
    void getObjectsListsTheReferencesOfTheTypeOrOfTheObjectsKind() throws Exception {
        // With type= every reference of that type is listed whatever its owner; with objectId= the
        // objects of W2's own type are listed instead.
        assertEquals(List.of("F1", "F1B", "F2", "F3", "F4", "F5"), Host.ids(Host.run("", "emxSAENavigation:getObjects", "type=RFLPLMFunctionalReference")));
        assertEquals(List.of("W1", "W2", "W3"), Host.ids(Host.run("", "emxSAENavigation:getObjects", "objectId=W2")));
    }

    @Test
    void getOwnedObjectsListsOnlyTheUsersReferences() throws Exception {
        // The same type as the first getObjects check, but filtered to the user's own references,
        // so three of the six ids remain.
        assertEquals(List.of("F1", "F1B", "F2"), Host.ids(Host.run("", "emxSAENavigation:getOwnedObjects", "type=RFLPLMFunctionalReference")));
    }

    @Test
    void expandListsTheDescendantsDepthFirstInTreeOrder() throws Exception {
        // Whole rows are printed as sorted maps; each child follows its parent directly (F4 under
        // F2), siblings keep the tree's order (F3 before F2), and level counts from 1 below the
        // root.
        assertEquals(List.of("{id=F3, id[connection]=R2, level=1}", "{id=F2, id[connection]=R1, level=1}", "{id=F4, id[connection]=R3, level=2}"),
                Host.run("", "emxSAENavigation:expand", "objectId=F1", "expandLevel=All"));
    }

    @Test
    void expandStopsAtTheLevelAskedForAndAtOneLevelByDefault() throws Exception {
        // Two levels bring in the level-2 rows F4 and W1 under F2, which one level would not show.
        assertEquals(List.of("F3", "W3", "F2", "F4", "W1"), Host.ids(Host.run(FLOWS, "emxSAENavigation:expand", "objectId=F1", "expandLevel=2")));
        // With no expandLevel, compareLevel=2 sets the depth as well.
        assertEquals(List.of("F3", "W3", "F2", "F4", "W1"), Host.ids(Host.run(FLOWS, "emxSAENavigation:expand", "objectId=F1", "compareLevel=2")));
        // An expandLevel given but empty wins over compareLevel and falls back to a single level.
        assertEquals(List.of("F3", "F2"), Host.ids(Host.run(FLOWS, "emxSAENavigation:expand", "objectId=F1", "compareLevel=2", "expandLevel=")));
        // No level argument at all also expands one level.
        assertEquals(List.of("F3", "F2"), Host.ids(Host.run("", "emxSAENavigation:expand", "objectId=F1")));
    }

    @Test
    void expandShowsFlowsSystemTypesAndRepresentationsOnlyWithTheirPreferences() throws Exception {
        // With the flow preference, flow rows (W3, W1, W2) and system-type rows (T1, T2) join the
        // functional ones at every level.
        assertEquals(List.of("F3", "W3", "F2", "F4", "T1", "T2", "W1", "W2"), Host.ids(Host.run(FLOWS, "emxSAENavigation:expand", "objectId=F1", "expandLevel=All")));
        // With the representation preference instead, representations FP and FS appear and no
        // flows do.
        assertEquals(List.of("F3", "FP", "F2", "F4", "FS"),
                Host.ids(Host.run("preference | StructureViewWithRep | true", "emxSAENavigation:expand", "objectId=F1", "expandLevel=All")));
    }

    @Test
    void expandLeavesOutMainViewsWithTheirSubtreeByDisciplineOrByNewTyping() throws Exception {
        String reps = "preference | StructureViewWithRep | true\n";
        // A main-view object with its last fields left empty; without the newtyping line it is
        // listed with F5 after it, and with newtyping both disappear while FP and FS stay.
        String untagged = "object | FMV | RFLPLMFunctional/RFLPLMFunctionalRepMainView#FMV | RFLPLMFunctionalRepMainView | View | A | alice | IN_WORK | |\n";
        assertEquals(List.of("F3", "FP", "F2", "F4", "FMV", "F5", "FS"), Host.ids(Host.run(reps + untagged, "emxSAENavigation:expand", "objectId=F1", "expandLevel=All")));
        assertEquals(List.of("F3", "FP", "F2", "F4", "FS"), Host.ids(Host.run(reps + untagged + "newtyping | true", "emxSAENavigation:expand", "objectId=F1", "expandLevel=All")));
    }

    @Test
    void expandOfAnObjectOfNoStructureKindFails() {
        // FS is listed only with the representation preference, so it has no structure kind to
        // expand from, and the call fails.
        Exception e = assertThrows(Exception.class, () -> Host.run("", "emxSAENavigation:expand", "objectId=FS"));
        assertTrue(e.getMessage().endsWith("Entity not found."), e.getMessage());
    }

    @Test
    void getRevisionsListsEveryMajorRevision() throws Exception {
        // Starting from the later revision still lists both revisions in order.
        assertEquals(List.of("F1", "F1B"), Host.ids(Host.run("", "emxSAENavigation:getRevisions", "objectId=F1B")));
    }

    @Test
    void getDisplayNameShowsTheIconAndTheBoldNameLinkedToTheTree() throws Exception {
        // Column 1 is the display name, and index 0 is the root row F1; the Target Location
        // setting becomes the link's target argument ('popup').
        List<String> names = Host.column(Host.run("", "emxSAENavigation:expand", "objectId=F1", "emxSAENavigation:getDisplayName", "Target Location=popup"), 1);
        assertEquals("<img border=\"0\" src=\"../common/images/iconSmallFunction.gif\" /> <a href=\"javascript:emxTableColumnLinkClick("
                + "'../common/emxTree.jsp?objectId=F1&amp;emxSuiteDirectory=sae&amp;suiteKey=sae&amp;parentOID=null', undefined, undefined, 'false', "
                + "'popup', '', 'RFLPLMFunctionalReference', false);\"><b>Vehicle</b></a>", names.get(0));
        // Index 2 is F2, reached through an instance, so the instance's name comes first and the
        // reference's name in parentheses.
        assertTrue(names.get(2).contains("<b>propulsion.1 (Propulsion)</b>"), names.get(2));
        // a row whose entity is not found gets an empty value and the next rows keep their own
        names = Host.column(Host.run("", "emxSAENavigation:getOwnedObjects", "type=RFLPLMFunctionalReference", "objectId=NONE", "emxSAENavigation:getDisplayName"), 1);
        // Index 0 is the root row for the unknown objectId NONE.
        assertEquals("", names.get(0));
        // Index 3 is F2 again, this time with no instance, so only the reference's name is bold.
        assertTrue(names.get(3).contains("<b>Propulsion</b>"), names.get(3));
    }

    @Test
    void getDirectionShowsTheAuthorizedValueOfTheInstanceOrOfItsPort() throws Exception {
        List<String> lines = Host.run(FLOWS, "emxSAENavigation:expand", "objectId=F1", "expandLevel=All", "emxSAENavigation:getDirection");
        // The root row F1 heads the list because a column method was given.
        assertEquals(List.of("F1", "F3", "W3", "F2", "F4", "T1", "T2", "W1", "W2"), Host.ids(lines));
        // root and functional rows: "", W3 through its port: Out, T1 out of range: raw 7, W1: In, W2 none: ""
        assertEquals(List.of("", "", "Out", "", "", "7", "", "In", ""), Host.column(lines, 1));
    }

    @Test
    void getCategoryShowsTheFlowReferencesAuthorizedValue() throws Exception {
        List<String> lines = Host.run(FLOWS, "emxSAENavigation:expand", "objectId=F2", "expandLevel=All", "emxSAENavigation:getCategory");
        assertEquals(List.of("F2", "F4", "T1", "T2", "W1", "W2"), Host.ids(lines));
        // "null" is what gets printed for a null column value, unlike the empty text given to rows
        // past the end of the value list; only the flow rows W1 and W2 carry a category.
        assertEquals(List.of("null", "null", "null", "null", "Energy", "Signal"), Host.column(lines, 1));
    }

    @Test
    void getIdentifierShowsTheInstancesIdentifier() throws Exception {
        List<String> lines = Host.run(FLOWS, "emxSAENavigation:expand", "objectId=F2", "expandLevel=All", "emxSAENavigation:getIdentifier");
        assertEquals(List.of("F2", "F4", "T1", "T2", "W1", "W2"), Host.ids(lines));
        // Only instances that carry an identifier show one: T1's instance and the two flow
        // instances.
        assertEquals(List.of("null", "null", "V-12", "null", "PWR-01", "PWR-02"), Host.column(lines, 1));
    }

    @Test
    void loadViewFetchesTheViewOfItsRow() throws Exception {
        // Index 1 is F1's revision row, because index 0 is the root row.
        String cell = Host.column(Host.run("", "emxSAENavigation:getRevisions", "objectId=F1", "isFullSearch=true", "emxSAENavigation:loadView", "Target Location=popup"), 1).get(1);
        assertTrue(cell.startsWith("<img src=\"images/iconSmallLoading.gif\""), cell);
        // The row's objectId and the call's parameters are written into the getView request, with
        // its ampersands written as \x26.
        assertTrue(cell.contains("emxSAENavigation:getView\\x26objectId=F1\\x26Target%20Location=popup\\x26isFullSearch=true"), cell);
    }

    @Test
    void getViewLinksReferencesWithASheetAndSnapshotsOrPictures() throws Exception {
        String link = Host.run("", "emxSAENavigation:getView", "objectId=F1", "isFullSearch=false", "Window Width=800").get(0);
        // Window Width=800 becomes the '800' width argument, and isFullSearch is carried into the
        // display page's URL.
        assertEquals("<a href=\"javascript:emxTableColumnLinkClick('../sae/emxSAEDisplayView.jsp?objectId=F1&isFullSearch=false&amp;emxSuiteDirectory=sae"
                + "&amp;suiteKey=sae&amp;parentOID=null', '800', undefined, 'false', 'content', '', 'F1', false);\"><img src=\"../sae/images/"
                + "iconSmallDisplayPicture.png\" style=\"display: block; width: 16px; margin: auto;\"/></a>", link);
        // F2 gives no link, and neither do FS or the unknown NONE; the representation FP gets one.
        assertEquals(List.of("null"), Host.run("", "emxSAENavigation:getView", "objectId=F2"));
        assertTrue(Host.run("", "emxSAENavigation:getView", "objectId=FP").get(0).contains("emxSAEDisplayView.jsp?objectId=FP"));
        assertEquals(List.of("null"), Host.run("", "emxSAENavigation:getView", "objectId=FS"));
        assertEquals(List.of("null"), Host.run("", "emxSAENavigation:getView", "objectId=NONE"));
        // each call closes its transaction, so the rows' calls on one connection all run
        Context context = Host.context("");
        // NONE sits between two known ids, so a failed lookup must not stop the calls after it on
        // the same Context.
        for (String id : List.of("F1", "NONE", "F2")) {
            HostExample.run(context, "emxSAENavigation:getView", "objectId=" + id);
        }
    }
}
