/* Stand-in for the host navigation library's SystemType structure entity. */
package com.dassault_systemes.vplm.FLNav.implementation;

import com.dassault_systemes.vplm.FLNav.interfaces.ISAESession;
import com.dassault_systemes.vplm.FLNav.services.SAETypeDefinition;

public class SAENavSystemTypeEntity extends SAENavEntity {
    public SAENavSystemTypeEntity(ISAESession session) {
        super(session, SAETypeDefinition.SystemType);
    }
}
