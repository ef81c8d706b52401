/* Stand-in for the host navigation library's Logical structure entity. */
package com.dassault_systemes.vplm.FLNav.implementation;

import com.dassault_systemes.vplm.FLNav.interfaces.ISAESession;
import com.dassault_systemes.vplm.FLNav.services.SAETypeDefinition;

public class SAENavLogicalEntity extends SAENavEntity {
    public SAENavLogicalEntity(ISAESession session) {
        super(session, SAETypeDefinition.Logical);
    }
}
