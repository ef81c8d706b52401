/* Stand-in for the host navigation library's structure kinds: package and reference type of each. */
package com.dassault_systemes.vplm.FLNav.services;

public enum SAETypeDefinition {
    Functional("RFLPLMFunctional", "RFLPLMFunctionalReference"),
    Logical("RFLVPMLogical", "RFLVPMLogicalReference"),
    Flow("RFLPLMFlow", "RFLPLMFlowReference"),
    SystemType("RFLVPMSystemType", "RFLVPMSystemTypeReference"),
    FunctionalRepMainView("RFLPLMFunctional", "RFLPLMFunctionalRepMainView"),
    LogicalRepMainView("RFLVPMLogical", "RFLVPMLogicalRepMainView");

    private final String packageName;

    private final String reference;

    SAETypeDefinition(String packageName, String reference) {
        this.packageName = packageName;
        this.reference = reference;
    }

    public String Package() {
        return packageName;
    }

    /** The M1 type of the reference. */
    public String Reference() {
        return reference;
    }

    /** The PLM type of the reference: "<package>/<M1 type>". */
    public String ReferencePLMType() {
        return packageName + "/" + reference;
    }
}
