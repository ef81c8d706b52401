/* Stand-in for the host's expanded tree node: a reference, the instance it was reached through, its children. */
package com.dassault_systemes.vplm.FLNav.implementation;

import com.dassault_systemes.vplm.data.interfaces.IPLMxExpandNode;
import com.dassault_systemes.vplm.modeler.entity.PLMxEntityDef;
import com.dassault_systemes.vplm.modeler.entity.PLMxRefInstanceEntity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

class SAENavExpandNode implements IPLMxExpandNode {
    private final PLMxEntityDef reference;

    private final PLMxRefInstanceEntity instance;

    final List<SAENavExpandNode> children = new ArrayList<>();

    SAENavExpandNode(PLMxEntityDef reference, PLMxRefInstanceEntity instance) {
        this.reference = reference;
        this.instance = instance;
    }

    /** Sorted on the numeric value of the instances' attribute; a missing or non-numeric value goes last. */
    public Iterator<IPLMxExpandNode> getChildrenSorted(String attribute, SortOn sortOn) {
        List<IPLMxExpandNode> sorted = new ArrayList<>(children);
        sorted.sort(Comparator.comparingDouble(node -> order(((SAENavExpandNode) node).instance.getAttributes().get(attribute))));
        return sorted.iterator();
    }

    private static double order(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return Double.MAX_VALUE;
        }
    }

    public String getPLMID() {
        return reference.getPLMIdentifier();
    }

    public String getInstPLMID() {
        return instance == null ? null : instance.getPLMIdentifier();
    }

    public String getVPLMType() {
        return reference.getPLMType();
    }

    public String getRefAttributeString(String attribute) {
        return reference.getAttributes().get(attribute);
    }
}
