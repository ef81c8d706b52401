/* Stand-in for the host navigation library's Flow structure entity. */
package com.dassault_systemes.vplm.FLNav.implementation;

import com.dassault_systemes.vplm.FLNav.interfaces.ISAESession;
import com.dassault_systemes.vplm.FLNav.services.SAETypeDefinition;

public class SAENavFlowEntity extends SAENavEntity {
    public SAENavFlowEntity(ISAESession session) {
        super(session, SAETypeDefinition.Flow);
    }
}
