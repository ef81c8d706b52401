/* Stand-in for the host's expand result: the tree under its root node. */
package com.dassault_systemes.vplm.data;

import com.dassault_systemes.vplm.data.interfaces.IPLMxExpandNode;

public class PLMxJExpandSet {
    private final IPLMxExpandNode root;

    public PLMxJExpandSet(IPLMxExpandNode root) {
        this.root = root;
    }

    public IPLMxExpandNode getRoot() {
        return root;
    }
}
