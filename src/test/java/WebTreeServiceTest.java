/*
 * Checks that each emxVPLMWebTreeService program expands only one level and keeps only children of
 * its own structure kind.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class WebTreeServiceTest {
    @Test
    void eachProgramExpandsOneLevelWithItsOwnKind() throws Exception {
        // With the flow preference on, flow children can show, so the last check can tell the
        // kinds apart.
        String flows = "preference | StructureViewWithFlowType | true";
        assertEquals(List.of("{id=F4, id[connection]=R3, level=1}"), Host.run(flows, "emxVPLMWebTreeService_RFLPLMFunctionalReference:expand", "objectId=F2"));
        assertEquals(List.of("{id=W2, id[connection]=RW2, level=1}"), Host.run(flows, "emxVPLMWebTreeService_RFLPLMFlowReference:expand", "objectId=W1"));
        assertEquals(List.of("{id=L2, id[connection]=RL1, level=1}"), Host.run(flows, "emxVPLMWebTreeService_RFLVPMLogicalReference:expand", "objectId=L1"));
        assertEquals(List.of("{id=T2, id[connection]=RT2, level=1}"), Host.run(flows, "emxVPLMWebTreeService_RFLVPMSystemTypeReference:expand", "objectId=T1"));
        // on the same functional node, the flow program shows its flow and not its functional child
        assertEquals(List.of("{id=W1, id[connection]=RW1, level=1}"), Host.run(flows, "emxVPLMWebTreeService_RFLPLMFlowReference:expand", "objectId=F2"));
    }
}
