/*
 * Specializes SAEWebTreeServiceBase: getEntity builds a new SAENavLogicalEntity on the given
 * session on each call, the class emxSAENavigation also maps to the Logical type.
 */
import com.dassault_systemes.vplm.FLNav.implementation.SAENavLogicalEntity;
import com.dassault_systemes.vplm.FLNav.interfaces.ISAENavEntity;
import com.dassault_systemes.vplm.FLNav.interfaces.ISAESession;
import com.dassault_systemes.vplm.FLNavUI.SAEWebTreeServiceBase;

public class emxVPLMWebTreeService_RFLVPMLogicalReference_mxJPO extends SAEWebTreeServiceBase
{
    protected ISAENavEntity getEntity(ISAESession session)
    {
        return new SAENavLogicalEntity(session);
    }
}
