/*
 * Specializes SAEWebTreeServiceBase: getEntity builds a new SAENavFunctionalEntity on the given
 * session on each call, the class emxSAENavigation also maps to the Functional type.
 */
import com.dassault_systemes.vplm.FLNav.implementation.SAENavFunctionalEntity;
import com.dassault_systemes.vplm.FLNav.interfaces.ISAENavEntity;
import com.dassault_systemes.vplm.FLNav.interfaces.ISAESession;
import com.dassault_systemes.vplm.FLNavUI.SAEWebTreeServiceBase;

public class emxVPLMWebTreeService_RFLPLMFunctionalReference_mxJPO extends SAEWebTreeServiceBase
{
    protected ISAENavEntity getEntity(ISAESession session)
    {
        return new SAENavFunctionalEntity(session);
    }
}
