/* Stand-in for the host navigation library's structure entity. */
package com.dassault_systemes.vplm.FLNav.interfaces;

import com.dassault_systemes.vplm.data.PLMxJExpandSet;
import com.dassault_systemes.vplm.modeler.exception.PLMxModelerException;

import java.util.EnumSet;

public interface ISAENavEntity {
    enum ExpandOptions { FlowAndSystemType, Representation }

    /** Expands the reference with this PLMID to levels levels, -1 for all. */
    PLMxJExpandSet expand(String plmId, int levels, EnumSet<ExpandOptions> options) throws PLMxModelerException;
}
