/*
 * Stand-in for the host's web-tree service base: the host's tree calls expand on the program named after
 * the node's type, which supplies its structure entity through getEntity.
 */
package com.dassault_systemes.vplm.FLNavUI;

import com.dassault_systemes.vplm.FLNav.interfaces.ISAENavAccess;
import com.dassault_systemes.vplm.FLNav.interfaces.ISAENavEntity;
import com.dassault_systemes.vplm.FLNav.interfaces.ISAESession;
import com.dassault_systemes.vplm.FLNav.services.SAEProvider;
import com.dassault_systemes.vplm.FLNavUtils.FLUtils;
import com.dassault_systemes.vplm.data.interfaces.IPLMxExpandNode;
import com.dassault_systemes.vplm.modeler.exception.PLMxModelerException;
import com.matrixone.apps.domain.util.MapList;
import com.matrixone.apps.framework.ui.ProgramCallable;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import matrix.db.Context;

public abstract class SAEWebTreeServiceBase {
    protected abstract ISAENavEntity getEntity(ISAESession session);

    /** One level of the node objectId's children, as the program's entity expands them: rows {id, id[connection], level}. */
    @ProgramCallable
    public MapList expand(Context context, String[] args) throws PLMxModelerException {
        ISAENavAccess access = SAEProvider.getAccess(context);
        String plmId = access.getPLMID(FLUtils.retrieveObjectId(FLUtils.unpackArgs(args)));
        IPLMxExpandNode root = getEntity(access.getSession()).expand(plmId, 1, EnumSet.noneOf(ISAENavEntity.ExpandOptions.class)).getRoot();
        MapList rows = new MapList();
        for (Iterator<IPLMxExpandNode> children = root.getChildrenSorted("V_TreeOrder", IPLMxExpandNode.SortOn.RELATIONSHIP); children.hasNext();) {
            IPLMxExpandNode child = children.next();
            Map<String, String> row = new HashMap<>();
            row.put("id", access.getM1ID(child.getPLMID()));
            row.put("id[connection]", access.getM1RelID(child.getInstPLMID()));
            row.put("level", "1");
            rows.add(row);
        }
        return rows;
    }
}
