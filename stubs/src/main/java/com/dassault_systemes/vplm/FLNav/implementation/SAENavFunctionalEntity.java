/* Stand-in for the host navigation library's Functional structure entity. */
package com.dassault_systemes.vplm.FLNav.implementation;

import com.dassault_systemes.vplm.FLNav.interfaces.ISAESession;
import com.dassault_systemes.vplm.FLNav.services.SAETypeDefinition;

public class SAENavFunctionalEntity extends SAENavEntity {
    public SAENavFunctionalEntity(ISAESession session) {
        super(session, SAETypeDefinition.Functional);
    }
}
