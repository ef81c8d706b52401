/*
 * Specializes SAEWebTreeServiceBase: getEntity builds a new SAENavSystemTypeEntity on the given
 * session on each call, the class emxSAENavigation also maps to the SystemType type.
 */
import com.dassault_systemes.vplm.FLNav.implementation.SAENavSystemTypeEntity;
import com.dassault_systemes.vplm.FLNav.interfaces.ISAENavEntity;
import com.dassault_systemes.vplm.FLNav.interfaces.ISAESession;
import com.dassault_systemes.vplm.FLNavUI.SAEWebTreeServiceBase;

public class emxVPLMWebTreeService_RFLVPMSystemTypeReference_mxJPO extends SAEWebTreeServiceBase
{
    protected ISAENavEntity getEntity(ISAESession session)
    {
        return new SAENavSystemTypeEntity(session);
    }
}
