/*
 * Builds the rows and cell values of a traceability table around one PLM object. getTraceability
 * resolves the object's PLM type and reads folder settings keyed by that type's package and a
 * folder index. It gathers each folder's rows through getFolderData and getRelatedObjects, which
 * either runs a configured program, follows connection objects, or does a plain expand.
 * getTableColumnData then fills one column per call by dispatching by name to a getColumnData
 * method or reading the row map directly. The navigation access and display-name factory are
 * created on first use and then shared by every later call on the same instance.
 */
import com.dassault_systemes.vplm.FLNav.interfaces.ISAENavAccess;
import com.dassault_systemes.vplm.FLNav.services.SAEProvider;
import com.dassault_systemes.vplm.FLNav.services.SAETypeDefinition;
import com.dassault_systemes.vplm.FLNav.services.SAETypeServices;
import com.dassault_systemes.vplm.FLNavUtils.FLDisplayNameFactory;
import com.dassault_systemes.vplm.FLNavUtils.FLUtils;
import com.dassault_systemes.vplm.modeler.entity.PLMxConnectionEntity;
import com.dassault_systemes.vplm.modeler.entity.PLMxEntityDef;
import com.dassault_systemes.vplm.modeler.entity.PLMxEntityPath;
import com.dassault_systemes.vplm.modeler.entity.PLMxRefInstanceEntity;
import com.dassault_systemes.vplm.modeler.entity.PLMxSemanticRelation;
import com.dassault_systemes.vplm.modeler.exception.PLMxModelerException;
import com.matrixone.apps.domain.DomainObject;
import com.matrixone.apps.domain.util.MapList;
import com.matrixone.apps.framework.ui.ProgramCallable;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import matrix.db.Context;
import matrix.db.Person;
import matrix.util.List;
import matrix.util.MatrixException;
import matrix.util.StringList;

public class emxFLTraceability_mxJPO {
	/**
	 * Null until getNavAccess first runs, then reused with the context of that first call.
	 */
	ISAENavAccess _access = null;

	/**
	 * Created by getNameFactory on first use and reused afterwards.
	 */
	FLDisplayNameFactory _nameFactory = null;

	/**
	 * Retrieve the objects that are related to an object, i.e. PLM Extension Traceability.
	 * 
	 * @param context
	 * @param args
	 * @return
	 * @throws MatrixException
	 * @throws PLMxModelerException
	 */
	@ProgramCallable
	public MapList getTraceability(Context context, String[] args) throws MatrixException, PLMxModelerException {

		// The unpacked map supplies objectId, the optional expand "level" and the optional folder
		// "sectionId".
		Map map = FLUtils.unpackArgs(args);

		ISAENavAccess pAccess = getNavAccess(context);
		String sObjectId = FLUtils.retrieveObjectId(map);

		// Do we get a level to expand or interest is for first level folders ?
		String sLevel = (String) map.get("level");

		// Get V6 type equivalent of this object
		String sPLMId = pAccess.getPLMID(sObjectId);
		// A null type definition makes the whole method return null.
		SAETypeDefinition pTypeDef = SAETypeServices.getTypeDefinitionFromPLMID(sPLMId);

		// Rows are only built for a first-level request on a known type; any request carrying
		// "level", or an object with no type definition, gets null.
		if (sLevel == null && pTypeDef != null) {
			// Expansion in traceability table folders
			String sFolderId = (String) map.get("sectionId");

			// Settings are looked up under a prefix per package and folder; for a package "Pkg"
			// and folder 2 it reads keys under "emxVPLMFLEditor.Traceability.Pkg.ExpandSet2".
			MapList objList = new MapList();

			// we know the type, we find if it has an associated menu.
			String settingPrefix = "emxVPLMFLEditor" + ".Traceability." + pTypeDef.Package() + ".ExpandSet";

			// With a section id only that folder's related objects are returned, with no folder
			// header row.
			if (sFolderId != null && !sFolderId.isEmpty()) {
				// We want only one folder
				objList.addAll(getRelatedObjects(context, sObjectId, settingPrefix + sFolderId));
			} else {
				// We want all folders...
				MapList folderList = new MapList();
				// Folders are numbered from 1, and scanning stops at the first index whose Label
				// setting is missing; labels for 1, 2 and 4 yield only folders 1 and 2.
				int iIndex = 1;
				// getFolderData clears folderList on each call, so the one list can be reused and
				// its contents copied into objList before the next folder.
				while (getFolderData(context, iIndex, sObjectId, settingPrefix + iIndex, folderList)) {
					objList.addAll(folderList);
					iIndex++;
				}
			}
			return objList;
		}
		return null;
	}

	/**
	 * Returns one string per row of objectList, in row order, or an empty list when objectList is
	 * absent.
	 */
	@ProgramCallable
	public List<Object> getTableColumnData(Context context, String[] args) throws MatrixException {

		Map programMap = FLUtils.unpackArgs(args);

		Map columnMap = (Map) programMap.get("columnMap");

		String sRelOrBus = null;

		// The business-object expression takes precedence; the chosen text is both the getter
		// suffix and the fallback map key.
		if (columnMap.containsKey("expression_businessobject")) {
			sRelOrBus = (String) columnMap.get("expression_businessobject");
		} else {
			sRelOrBus = (String) columnMap.get("expression_relationship");
		}

		List columnValues = new List();

		MapList objectList = null;
		if (programMap.containsKey("objectList")) {
			objectList = (MapList) programMap.get("objectList");

			int iNbChildren = objectList.size();
			// When the first row is the table root and arrives without a name, getMoreAttributes
			// fills it in place so the column getters can read type, name and owner.
			if (iNbChildren > 0) {
				Map paramList = (Map) objectList.get(0);
				String sIsRoot = (String) paramList.get("Root Node");
				String sName = (String) paramList.get("name");
				if ("true".equals(sIsRoot) && sName == null) {
					// Root Node of the table
					getMoreAttributes(context, paramList);
				}
			}

			for (int i = 0; i < iNbChildren; i++) {
				Map object = (Map) objectList.get(i);
				// getTableRowData never returns null, so every row contributes a cell, at worst
				// "".
				String value = getTableRowData(context, sRelOrBus, columnMap, object);

				columnValues.add(value);
			}
		}

		return columnValues;
	}

	/**************************
	 * Column value getters
	 */

	@ProgramCallable
	public String getColumnDataName(Context context, Map<String, Object> columnMap, Map<String, Object> paramMap) throws PLMxModelerException {

		// Folder header rows from getFolderData return their label in bold; other rows get a
		// display name wrapped in a link by computeHTMLName.
		String value = null;

		if ("true".equalsIgnoreCase((String) paramMap.get("folder"))) {
			value = "<b>" + paramMap.get("name") + "</b>";
		} else {
			ISAENavAccess pAccess = getNavAccess(context);
			FLDisplayNameFactory pFactory = getNameFactory(context);

			Map settings = (Map) columnMap.get("settings");

			// Print the cell, depending on column
			String plmID = pAccess.getPLMID((String) paramMap.get("id[connection]"));
			// Expanded rows carry the connection id; rows built by getMoreAttributes or folder
			// rows have only "id", so that is used instead.
			if (plmID == null || plmID.isEmpty()) { // For 'Folder' element
				plmID = pAccess.getPLMID((String) paramMap.get("id"));
			}
			PLMxEntityDef pElem = null;
			try {
				pElem = pAccess.getEntity(plmID);

				// If the connection resolves to a reference instance whose referenced PLMID
				// differs from the row object's PLMID, the row object itself is loaded instead.
				if (pElem instanceof PLMxRefInstanceEntity) {
					// Case of traceability actualization selection, getEntity retrieve the PLMID of the object referenced
					// by the reference instance. Switch by another
					String refPlmID = pAccess.getPLMID((String) paramMap.get("id"));

					if (((PLMxRefInstanceEntity) pElem).getRefPLMIdentifier().equals(refPlmID) == false) {
						// Reload reference
						pElem = pAccess.getEntity(refPlmID);
					}
				}
			} catch (PLMxModelerException e) {
				// A lookup failure yields null, which getTableRowData turns into an empty cell.
				e.printStackTrace();
				return null;
			}
			if (pElem != null) {
				// Retrieve the suitable name
				value = pFactory.getDisplayName(pAccess, pElem);
			}

			// Falls back to the row's own name when the factory gives nothing.
			if (value == null || value.isEmpty()) {
				value = (String) paramMap.get("name");
			}

			// Attach HTML code to the name
			return computeHTMLName(context, value, (String) paramMap.get("id"), (String) paramMap.get("type"), settings);
		}
		return value;
	}

	@ProgramCallable
	public String getColumnDataOwner(Context context, Map<String, Object> columnMap, Map<String, Object> paramMap) {
		// The owner is a Person when the row went through getMoreAttributes and a String when it
		// came from an expand select.
		Object owner = paramMap.get("owner");
		String value = null;

		if (owner != null) {
			// Any class whose name contains "Person" takes the Person path.
			if (owner.getClass().toString().contains("Person") == true) {
				value = ((Person) owner).getName();
			} else {
				value = (String) owner;
			}
		}
		return value;
	}

	@ProgramCallable
	public String getColumnDataDescription(Context context, Map<String, Object> columnMap, Map<String, Object> paramMap) {

		// Retrieve DB attribute map
		Map attrMap = (Map) paramMap.get("attributes");
		String value = null;

		// The attribute map exists only on rows enriched by getMoreAttributes; other rows give an
		// empty cell.
		if (attrMap != null) {
			// retrieve associated attribute PLM name
			String plmAttrName = SAETypeServices.getM1Attribute("PLMEntity", "V_description");
			value = (String) attrMap.get(plmAttrName);
		}
		return value;
	}

	/**
	 * Retrieve the objects that are connected to an object.
	 * 
	 * @param context
	 * @param args
	 * @return
	 * @throws MatrixException
	 * @throws PLMxModelerException
	 */
	@ProgramCallable
	public MapList getConnectedObjects(Context context, String[] args) throws MatrixException, PLMxModelerException {
		// Uses "*" as both the connection type pattern and the target type.
		return getRelatedObjectsFromConnection(context, (String) FLUtils.unpackArgs(args).get("objectId"), "*", "*");
	}

	/**
	 * Retrieve the objects that a given object is implementing: e.g. a FeatureInstance is implementing a Feature.
	 * 
	 * @param context
	 * @param args
	 * @return
	 * @throws MatrixException
	 * @throws PLMxModelerException
	 */
	@ProgramCallable
	public MapList getImplementedObjects(Context context, String[] args) throws MatrixException, PLMxModelerException {
		Map map = FLUtils.unpackArgs(args);

		MapList objList = new MapList();

		ISAENavAccess pAccess = getNavAccess(context);
		// The object id goes straight to getEntity, whereas getImplementingObjects first converts
		// it with getPLMID.
		PLMxEntityDef source = pAccess.getEntity((String) map.get("objectId"));

		PLMxEntityDef[] sources = new PLMxEntityDef[] { source };

		// Get all paths to check from only one of its occurrence
		PLMxEntityDef[][] implementedObjects = pAccess.getImplementedObjects(sources, false);

		if (implementedObjects != null) {
			for (PLMxEntityDef[] curItem : implementedObjects) {
				// Each result is a path; only its last element is kept, and empty paths, null
				// elements and objects with no M1 id are dropped.
				if (curItem.length > 0) {
					PLMxEntityDef elem = curItem[curItem.length - 1]; // Allows to current on the target of the last
																		// relation
					if (elem != null) {
						Map dim = new HashMap();
						String m1Id = pAccess.getM1ID(elem.getPLMIdentifier());
						if (null != m1Id) {
							dim.put("id", m1Id); // m1id be enough, other data are resolved using expand, explicit
							// retrieve :
							getMoreAttributes(context, dim);

							objList.add(dim);
						}
					}
				}
			}
		}
		return objList;
	}

	/**
	 * Retrieve the objects that are implementing a given object: e.g. features are implemented by FeatureInstances.
	 * 
	 * @param context
	 * @param args
	 * @return
	 * @throws MatrixException
	 * @throws PLMxModelerException
	 */
	@ProgramCallable
	public MapList getImplementingObjects(Context context, String[] args) throws MatrixException, PLMxModelerException {
		Map map = FLUtils.unpackArgs(args);

		MapList objList = new MapList();

		ISAENavAccess pAccess = getNavAccess(context);
		// Converts the incoming id to a PLMID before loading the target entity.
		String id = pAccess.getPLMID((String) map.get("objectId"));

		PLMxEntityDef target = pAccess.getEntity(id);

		PLMxEntityDef[] targets = new PLMxEntityDef[] { target };

		// Get all paths to check from only one of its occurrence
		PLMxEntityDef[][] implementingObjects = pAccess.getImplementingObjects(targets, false);
		if (implementingObjects != null) {
			for (PLMxEntityDef[] curItem : implementingObjects) {
				if (curItem.length > 0) {
					PLMxEntityDef elem = curItem[curItem.length - 1]; // Allows to current on the target of the last
																		// relation (V6 model!) M1 model entity is
																		// already source
					if (elem != null) {
						// implemented object is the source of path

						Map dim = new HashMap();

						String m1Id = pAccess.getM1ID(elem.getPLMIdentifier());

						if (null != m1Id) {
							dim.put("id", m1Id); // m1id be enough, other data are resolved using expand, explicit
							// retrieve :
							getMoreAttributes(context, dim); // fills the content (ParamMap)

							objList.add(dim);
						}
					}
				}
			}
		}
		return objList;
	}

	/***********************************************************************************
	 * PRIVATE
	 ***********************************************************************************/

	// Lazily created navigation access, reused across calls
	private ISAENavAccess getNavAccess(Context context) throws PLMxModelerException {
		// The first context passed is the one bound to the access; later calls with another
		// context reuse it unchanged.
		if (_access == null) {
			_access = SAEProvider.getAccess(context);
		}
		return _access;
	}

	private FLDisplayNameFactory getNameFactory(Context context) {
		if (_nameFactory == null) {
			_nameFactory = new FLDisplayNameFactory(context);
		}
		return _nameFactory;
	}

	/**
	 * Returns true only when the object opens; a null or empty id, a failed open or any exception
	 * gives false, and an exception can leave the map partly filled.
	 */
	private boolean getMoreAttributes(Context context, Map<String, Object> paramList) throws MatrixException {
		String sId = (String) paramList.get("id");

		if (sId == null || sId.equals("")) {
			return false;
		}

		DomainObject openedObject = null;
		try {
			DomainObject domObj = new DomainObject(sId);

			if (domObj.openObject(context)) {
				openedObject = domObj;

				// Type Name
				paramList.put("type", domObj.getTypeName());

				// Name
				paramList.put("name", domObj.getName());

				// Description
				paramList.put("description", domObj.getDescription(context));

				// Owner
				paramList.put("owner", domObj.getOwner(context));

				// Status
				paramList.put("status", domObj.getInfo(context, "status"));

				// Current State
				paramList.put("current", domObj.getInfo(context, "state"));

				// Revision
				paramList.put("majorrevision", domObj.getInfo(context, "majorrevision"));

				// Attributes map :
				Map attrMap = domObj.getAttributeMap(context);
				paramList.put("attributes", attrMap);

				// Closes the object before returning; the catch block closes it only if it was
				// opened.
				domObj.close(context);

				return true;
			}
		} catch (Exception exp) {
			if (openedObject != null) {
				openedObject.close(context);
			}
			return false;
		}

		// Reached when openObject returns false, with the map unchanged.
		return false;
	}

	/**
	 * Adds a type icon when the "Show Type Icon" setting is "true", then a link when the id is
	 * non-empty, otherwise plain escaped text.
	 */
	private String computeHTMLName(Context context, String value, String id, String type, Map<String, String> settings) {
		String ret = "";
		if (settings != null && "true".equalsIgnoreCase(settings.get("Show Type Icon"))) {

			ret += "<img border=\"0\" src=\"" + SAETypeServices.getIcon(context, type) + "\" /> ";
		}

		if (id != null && !id.equals("") == true) {
			// Both jsTreeID and parentOID are null, so the literal text "null" goes into the URL.
			String jsTreeID = null;

			String FRAMEWORK = "Framework";
			String COMMON = "common";
			String PAGE_TREE = "emxTree";

			// Value
			String href = "javascript:emxTableColumnLinkClick('../" + COMMON + "/"
					+ PAGE_TREE + ".jsp?emxSuiteDirectory=" + COMMON + "&amp;parentOID=" + null + "&amp;jsTreeID=" + jsTreeID + "&amp;suiteKey=" + FRAMEWORK + "&amp;objectId="
					+ escapeHtml(escapeJsString(id)) + "', '700', '600', 'false', 'content', '', '" + escapeHtml(escapeJsString(type)) + "', false);";

			ret += "<a href=\"" + href + "\">" + escapeHtml(value) + "</a>";
		} else {
			ret += escapeHtml(value);
		}
		return ret;
	}

	/**
	 * String.valueOf turns null into "null"; for example a<b becomes a&lt;b.
	 */
	private static String escapeHtml(String s) {
		String str = String.valueOf(s);
		StringBuilder sb = new StringBuilder(str.length());
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Escapes characters that would end or break a single- or double-quoted JavaScript literal;
	 * O'Hara becomes O\'Hara, and U+2028 and U+2029 are escaped because they end a string literal
	 * in older engines.
	 */
	private static String escapeJsString(String s) {
		String str = String.valueOf(s);
		StringBuilder sb = new StringBuilder(str.length());
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '\'': sb.append("\\'"); break;
			case '"': sb.append("\\\""); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\u2028': sb.append("\\u2028"); break;
			case '\u2029': sb.append("\\u2029"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	// Return the data to be displayed in the table
	private String getTableRowData(Context context, String relOrBus, Map<String, String> columnMap, Map<String, Object> objectMap) throws MatrixException {
		String dataValue = null;

		// The getter is found by name; expression "owner" selects getColumnDataOwner, so renaming
		// a getColumnData method turns its column into a raw map lookup.
		Method columnGetter = FLUtils.getMethod(getClass(), "getColumnData" + FLUtils.toUpperFirst(relOrBus), new Class[] { Context.class, Map.class, Map.class });

		if (columnGetter != null) {
			try {
				dataValue = (String) columnGetter.invoke(this, context, columnMap, objectMap);
			} catch (Exception e) {
				// Any reflection or getter failure is rethrown carrying only the cause's message.
				throw new MatrixException("getTableRowData : Invoke failed : " + e.getMessage());
			}
		} else {
			// Without a getter the expression is used as the row map key, such as "current", and
			// the value is cast to String.
			dataValue = (String) objectMap.get(relOrBus);
		}

		if (dataValue == null) {
			dataValue = "";
		}
		return dataValue;
	}

	/**
	 * Returns false when the folder has no Label setting; otherwise list holds a level-1 header
	 * row followed by its level-2 children.
	 */
	private boolean getFolderData(Context context, int folderId, String objectId, String settingPrefix, MapList list) throws MatrixException, PLMxModelerException {

		// Clearing first leaves the caller's list holding only this folder.
		list.clear();

		String folderName = FLUtils.getSettingProperty(context, settingPrefix + ".Label", null);

		if (folderName == null) {
			return false;
		}
		Map param = new HashMap();
		MapList newResult = getRelatedObjects(context, objectId, settingPrefix);

		int nbChildren = newResult.size();
		for (int i = 0; i < nbChildren; i++) {
			Map dim = (Map) newResult.get(i);

			dim.put("level", "2");
			dim.put("RowEditable", "readonly");
			dim.put("Root Node", "false");
			dim.put("hasChildren", "false");
		}
		// The header row carries the owning object's id, so a click on it opens that object.
		param.put("id", objectId);
		param.put("sectionId", folderId);
		// The Label setting is a resource key, resolved with "" as the default.
		param.put("name", FLUtils.getStringResource(context, folderName, ""));
		param.put("level", "1");
		param.put("RowEditable", "readonly");
		param.put("folder", "true");
		param.put("hasChildren", nbChildren > 0 ? "true" : "false");

		// The children are both attached under "child" and appended flat after the header.
		param.put("child", newResult);
		list.add(param);
		list.addAll(newResult);
		return true;
	}

	/**
	 * A Program setting wins; otherwise Types with Connections, then Types with Relations; with
	 * none of these an empty list is returned.
	 */
	private MapList getRelatedObjects(Context context, String sObjectId, String settingPrefix) throws MatrixException, PLMxModelerException {
		MapList newResult = new MapList();

		String sRel = FLUtils.getSettingProperty(context, settingPrefix + ".Relations", null);
		String sTypes = FLUtils.getSettingProperty(context, settingPrefix + ".Types", null);
		String sConnectedType = FLUtils.getSettingProperty(context, settingPrefix + ".Connections", null);

		String sProgram = FLUtils.getSettingProperty(context, settingPrefix + ".Program", null);
		if (sProgram != null) {
			Map args = new HashMap();
			args.put("objectId", sObjectId);
			// The program receives only the objectId.
			newResult = (MapList) FLUtils.invokeJPO(context, sProgram, args, ProgramCallable.class);
		} else {
			if (sTypes != null && sConnectedType != null) {
				// Specific query on connection + type
				newResult = getRelatedObjectsFromConnection(context, sObjectId, sConnectedType, sTypes);
			} else if (sTypes != null && sRel != null) {
				DomainObject curObject = null;
				try {
					curObject = new DomainObject(sObjectId);
				} catch (Exception e) {
					throw new MatrixException("Failed to create Domain Object with id '" + sObjectId + "'.");
				}

				// Default expand level is 1
				int level = Integer.parseInt(FLUtils.getSettingProperty(context, settingPrefix + ".Level", "1"));

				// Default direction is TO
				boolean bDirTo = "To".equalsIgnoreCase(FLUtils.getSettingProperty(context, settingPrefix + ".Dir", "To"));

				StringList relSelect = new StringList("id[connection]");
				StringList busSelect = new StringList("id");

				// Additional selection:
				busSelect.addElement("type");
				busSelect.addElement("name");
				busSelect.addElement("description");
				busSelect.addElement("owner");
				busSelect.addElement("status");
				busSelect.addElement("current");
				busSelect.addElement("majorrevision");
				// Each row carries the object's id, type and name, and the connection id under
				// "id[connection]".
				newResult = curObject.getRelatedObjects(context, sRel, sTypes, busSelect, relSelect, !bDirTo, bDirTo, (short) level, "", "", 0);
			}
		}
		return newResult;
	}

	/**
	 * Expands one level from the object to connection objects of the given type, then returns the
	 * target of each semantic relation of each connection.
	 */
	private MapList getRelatedObjectsFromConnection(Context context, String objectId, String connType, String type) throws MatrixException, PLMxModelerException {

		ISAENavAccess pAccess = getNavAccess(context);

		MapList newResult = new MapList();
		DomainObject curObject = null;
		try {
			curObject = new DomainObject(objectId);
		} catch (Exception e) {
			throw new MatrixException("Failed to create Domain Object with id '" + objectId + "'.");
		}

		StringList relSelect = new StringList("id[connection]");
		StringList busSelect = new StringList("id");

		// connType is the type pattern here, so the objects found are the connection objects
		// themselves, and any relationship name matches.
		MapList relObjects = curObject.getRelatedObjects(context, "*", connType, busSelect, relSelect, false, true, (short) 1, "", "", 0);

		int nb = relObjects.size();
		for (int i = 0; i < nb; i++) {
			Map curMap = (Map) relObjects.get(i);

			String id = (String) curMap.get("id");

			if (id != null) {
				PLMxEntityDef entity = pAccess.getEntity(id);
				if (entity instanceof PLMxConnectionEntity) {
					PLMxSemanticRelation[] rels = ((PLMxConnectionEntity) entity).getRelations();
					for (PLMxSemanticRelation rel : rels) {

						PLMxEntityPath path = rel.getEntityPath();

						Map targetMap = new HashMap();

						// Targets without an M1 id are dropped; a target reached through two
						// relations is added twice.
						String m1Id = pAccess.getM1ID(path.getTarget());

						if (null != m1Id) {
							targetMap.put("id", m1Id); // m1id be enough, other data are resolved using expand,
							// explicit retrieve :
							getMoreAttributes(context, targetMap); // fills the content (ParamMap)

							newResult.add(targetMap);
						}
					}
				}
			}
		}
		return newResult;
	}
}
