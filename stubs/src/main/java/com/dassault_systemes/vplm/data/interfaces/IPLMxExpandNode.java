/* Stand-in for the host's expanded tree node. */
package com.dassault_systemes.vplm.data.interfaces;

import java.util.Iterator;

public interface IPLMxExpandNode {
    enum SortOn { RELATIONSHIP }

    /** The children, sorted on an attribute of their instances. */
    Iterator<IPLMxExpandNode> getChildrenSorted(String attribute, SortOn sortOn);

    String getPLMID();

    String getInstPLMID();

    String getVPLMType();

    String getRefAttributeString(String attribute);
}
