import com.dassault_systemes.iPLMDictionaryPublicItf.IPLMDictionaryPublicAttributeItf;
import com.dassault_systemes.vplm.FLNav.implementation.SAENavFlowEntity;
import com.dassault_systemes.vplm.FLNav.implementation.SAENavFunctionalEntity;
import com.dassault_systemes.vplm.FLNav.implementation.SAENavLogicalEntity;
import com.dassault_systemes.vplm.FLNav.implementation.SAENavSystemTypeEntity;
import com.dassault_systemes.vplm.FLNav.interfaces.ISAENavAccess;
import com.dassault_systemes.vplm.FLNav.interfaces.ISAENavEntity;
import com.dassault_systemes.vplm.FLNav.interfaces.ISAESession;
import com.dassault_systemes.vplm.FLNav.services.SAEDictionaryServices;
import com.dassault_systemes.vplm.FLNav.services.SAEProvider;
import com.dassault_systemes.vplm.FLNav.services.SAETypeDefinition;
import com.dassault_systemes.vplm.FLNav.services.SAETypeServices;
import com.dassault_systemes.vplm.FLNavUtils.FLDisplayNameFactory;
import com.dassault_systemes.vplm.FLNavUtils.FLPreferenceUtils;
import com.dassault_systemes.vplm.FLNavUtils.FLUtils;
import com.dassault_systemes.vplm.data.PLMxJExpandSet;
import com.dassault_systemes.vplm.data.interfaces.IPLMxExpandNode;
import com.dassault_systemes.vplm.data.service.PLMIDAnalyser;
import com.dassault_systemes.vplm.modeler.entity.PLMxEntityDef;
import com.dassault_systemes.vplm.modeler.entity.PLMxPortEntity;
import com.dassault_systemes.vplm.modeler.entity.PLMxRefInstanceEntity;
import com.dassault_systemes.vplm.modeler.entity.PLMxReferenceEntity;
import com.dassault_systemes.vplm.modeler.entity.PLMxRepresentationEntity;
import com.dassault_systemes.vplm.modeler.exception.PLMxModelerException;
import com.matrixone.apps.domain.util.FrameworkUtil;
import com.matrixone.apps.domain.util.MapList;
import com.matrixone.apps.domain.util.MqlUtil;
import com.matrixone.apps.domain.util.XSSUtil;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import matrix.db.Context;
import matrix.util.MatrixException;
import matrix.util.StringList;

public class emxSAENavigation_mxJPO
{
    //====================================================================================
    // VARIABLES DECLARATION
    //====================================================================================

    final protected static Map<SAETypeDefinition, Class<? extends ISAENavEntity>> _typeAssociation;
    /**
     * Maps each navigable type to the entity class built for it by computeEntity. Any type missing
     * here makes computeEntity throw "Entity not found.", so a new navigable type needs an entry
     * here.
     */
    static
    {
        _typeAssociation = new HashMap<SAETypeDefinition, Class<? extends ISAENavEntity>>();
        _typeAssociation.put(SAETypeDefinition.Functional, SAENavFunctionalEntity.class);
        _typeAssociation.put(SAETypeDefinition.Logical, SAENavLogicalEntity.class);
        _typeAssociation.put(SAETypeDefinition.Flow, SAENavFlowEntity.class);
        _typeAssociation.put(SAETypeDefinition.SystemType, SAENavSystemTypeEntity.class);
    }

    /**
     * Current entity, will be instantiated with type information.
     */
    protected ISAENavEntity _entity;

    /**
     * Session type, type of current object.
     */
    protected SAETypeDefinition _type;

    /**
     * Session informations.
     */
    protected ISAESession _session;

    /**
     * Access to services.
     */
    protected ISAENavAccess _access;

    //====================================================================================
    // CONSTRUCTOR
    //====================================================================================

    /**
     * Default constructor.
     * Attributes are set to their default values.
     */
    public emxSAENavigation_mxJPO()
    {
        // With this constructor _access and _session stay null, so the service methods that use
        // them cannot run on an instance built this way.
        this._entity = null;
        this._type = null;
        this._session = null;
        this._access = null;
    }

    /**
     * Constructor used by matrix.
     * @param context  the eMatrix <code>Context</code> object.
     * @param args  this program takes no arguments.
     * @throws PLMxModelerException if either the service cannot be retrieved. 
     * @throws MatrixException  if the operation fails 
     */
    public emxSAENavigation_mxJPO(Context context, String[] args) throws PLMxModelerException, MatrixException
    {
        // Access part
        this._access = SAEProvider.getAccess(context);
        // The session comes from the access object, so both are tied to the same Context. Entities
        // built later in computeEntity receive this session.
        this._session = this._access.getSession();

        // Entity part
        this._entity = null;
        // Type and entity depend on the object being displayed. They are resolved per call by
        // init, not at construction.
        this._type = null;
    }

    //====================================================================================
    // SERVICES
    //====================================================================================

    // ------------------------------------------------------------------------------------
    // getDisplayName
    // ------------------------------------------------------------------------------------

    /**
     * Method used to build the display name for structure Navigation.
     *
     * @param context the eMatrix <code>Context</code> object.
     * @param args packed arguments.
     * @return list of string.
     * @throws MatrixException  if the operation fails 
     */
    @com.matrixone.apps.framework.ui.ProgramCallable
    public List<Object> getDisplayName(Context context, String[] args) throws MatrixException
    {
        Map argsMap = FLUtils.unpackArgs(args);
        // Column settings are passed on as link options (Target Location, Window Width, Window
        // Height).
        Map columnSetting = (Map)((Map)argsMap.get("columnMap")).get("settings");
        List<Object> columnValues = new matrix.util.List();

        // Treat input objects
        if (argsMap.containsKey("objectList"))
        {
            // Instantiate factory.
            FLDisplayNameFactory factory = new FLDisplayNameFactory(context);

            // Retrieve object list.
            MapList objectList = (MapList)argsMap.get("objectList");

            // Iterate on each object.
            String objectId, connectionId, plmId;
            PLMxEntityDef entity;
            Map objectMap;
            String entityId;
            // Each row of objectList is handled on its own. The icon type comes from the object
            // id, while the entity is read through the connection id when the row has one.
            int size = objectList.size();
            for (int i = 0; i < size; i++)
            {
                objectMap = (Map)objectList.get(i);

                // Compute values for current object.
                objectId = (String)objectMap.get("id");
                connectionId = (String)objectMap.get("id[connection]");

                // From m1 id to plmid to m1 type.
                plmId = _access.getPLMID(objectId);
                // The M1 type is derived in two steps, M1 id to PLMID to PLM type name to M1 type,
                // and it selects the icon.
                String isa = PLMIDAnalyser.getTypeName(plmId);
                String m1Type = SAETypeServices.convertToM1Type(isa);

                // Choose between m1 relation id or m1 objet id.
                if (connectionId == null || connectionId.isEmpty())
                {
                    // Root rows have no connection, so the entity is read from the object's PLMID
                    // instead.
                    entityId = plmId; // If not connection, consider object only (roots).
                }
                else
                {
                    entityId = connectionId;
                }

                // If the entity cannot be read, the stack trace is printed and the row gets an empty
                // value, so the following values stay on their rows.
                try
                {
                    // Retrieve entity information.
                    entity = _access.getEntity(entityId);
                }
                catch (PLMxModelerException e)
                {
                    e.printStackTrace();
                    columnValues.add("");
                    continue;
                }

                // Build an html value to display icon + text.
                String iconPart = "<img border=\"0\" src=\"" + SAETypeServices.getIcon(context, m1Type) + "\" /> ";
                // The display name is HTML-encoded because it is placed inside markup. The icon
                // part and the link are not encoded here.
                String namePart = "<b>" + XSSUtil.encodeForHTML(context, factory.getDisplayName(_access, entity)) + "</b>";

                // Create a link. The tree link always opens the object itself, even when the row
                // was reached through a connection.
                String link = computeHTMLLink("../common/emxTree.jsp?objectId=" + objectId, m1Type, namePart, columnSetting);

                // Build result and add it to the result list.
                columnValues.add(iconPart + link);
            }
        }

        // Return the column values.
        return columnValues;
    }

    // ------------------------------------------------------------------------------------
    // getObjects
    // ------------------------------------------------------------------------------------

    /**
     * Method used by root objects command.
     *
     * @param context the eMatrix <code>Context</code> object.
     * @param args packed arguments.
     * @return list of map.
     * @throws PLMxModelerException  if the operation fails
     */
    @com.matrixone.apps.framework.ui.ProgramCallable
    public MapList getObjects(Context context, String[] args) throws PLMxModelerException
    {
        // Get information regarding current object.
        init(context, args);

        // Get entities.
        List<? extends PLMxEntityDef> entities = _access.getObjects(_type.ReferencePLMType(), null);

        // Convert data to map list.
        return getMapFromEntities(entities);
    }

    // ------------------------------------------------------------------------------------
    // getOwnedObjects
    // ------------------------------------------------------------------------------------

    /**
     * Method used by owned root objects command.
     *
     * @param context the eMatrix <code>Context</code> object.
     * @param args packed arguments.
     * @return list of map.
     * @throws PLMxModelerException  if the operation fails
     */
    @com.matrixone.apps.framework.ui.ProgramCallable
    public MapList getOwnedObjects(Context context, String[] args) throws PLMxModelerException
    {
        // Get information regarding current object.
        init(context, args);

        // Get entities.
        List<? extends PLMxEntityDef> entities = _access.getObjects(_type.ReferencePLMType(), context.getUser());

        // Convert data to map list.
        return getMapFromEntities(entities);
    }

    // ------------------------------------------------------------------------------------
    // expand
    // ------------------------------------------------------------------------------------

    /**
     * Method used to expand the structure.
     *
     * @param context the eMatrix <code>Context</code> object.
     * @param args packed arguments.
     * @return list of map.
     * @throws PLMxModelerException  if the operation fails 
     */
    @com.matrixone.apps.framework.ui.ProgramCallable
    public MapList expand(Context context, String[] args) throws PLMxModelerException
    {
        // Get information regarding current object.
        init(context, args);

        // Compute expansion level.
        Map argsMap = FLUtils.unpackArgs(args);
        // The object id is read from a second unpack of args. init has already unpacked them once
        // to resolve the type.
        String objectId = FLUtils.retrieveObjectId(argsMap);
        // expandLevel takes precedence. compareLevel is read only when expandLevel is absent.
        String oLevel = (String)argsMap.get("expandLevel");
        // With neither parameter set, or with an empty value, only one level is expanded.
        int nLevel = 1;
        if (oLevel == null)
        {
            oLevel = (String)argsMap.get("compareLevel");
        }
        if ("All".equalsIgnoreCase(oLevel))
        {
            // "All" is matched without regard to case.
            nLevel = -1; // Unlimited depth.
        }
        else if (oLevel != null && !oLevel.isEmpty())
        {
            // Any other value must be an integer string. A value such as "3" expands three levels,
            // and a non-numeric value makes parseInt throw.
            nLevel = Integer.parseInt(oLevel);
        }

        // Compute flow type and rep options.
        EnumSet<ISAENavEntity.ExpandOptions> options = EnumSet.noneOf(ISAENavEntity.ExpandOptions.class); 
        // Flow and system type children are added only when the user preference is true.
        if (FLPreferenceUtils.getPreferenceAsBoolean(context, "StructureViewWithFlowType"))
        {
            options.add(ISAENavEntity.ExpandOptions.FlowAndSystemType);
        }
        // Representations are added only when the user preference is true.
        if (FLPreferenceUtils.getPreferenceAsBoolean(context, "StructureViewWithRep"))
        {
            options.add(ISAENavEntity.ExpandOptions.Representation);
        }

        // Expand entity.
        PLMxJExpandSet expandSet = _entity.expand(_access.getPLMID(objectId), nLevel, options);

        // Convert data to map list.
        if (expandSet != null)
        {
            // The root node itself is not part of the result. Only its descendants are listed,
            // starting at level 1.
            return getMapFromTree((IPLMxExpandNode)expandSet.getRoot());
        }

        // The caller receives null, not an empty MapList, when the entity returns no expand set.
        return null;
    }

    // ------------------------------------------------------------------------------------
    // getRevisions
    // ------------------------------------------------------------------------------------

    /**
     * Method to compute revisions of the given object.
     * 
     * @param context  the eMatrix <code>Context</code> object.
     * @param args  packed arguments.
     * @return  a MapList.
     * @throws MatrixException if the operation fails.
     */
    @com.matrixone.apps.framework.ui.ProgramCallable
    public MapList getRevisions(Context context, String[] args) throws MatrixException
    {
        // Compute revisions.
        MapList objects = new MapList();
        Map argsMap = FLUtils.unpackArgs(args);
        String objectId = FLUtils.retrieveObjectId(argsMap);
        // Parameters are bound through $1..$3 rather than concatenated into the command. Ids are
        // selected across major revisions, and "~" is the separator used in the split below.
        String result = MqlUtil.mqlCommand(context, "PRINT BUS $1 SELECT $2 DUMP $3", new String[]{ objectId, "majorids[].bestsofar.id", "~" });
        // The split has to use the same "~" given as DUMP separator in the command above.
        StringList listResult = FrameworkUtil.split(result, "~");
        int size = listResult.size();
        Map values;
        // One row per revision id. Each row carries only "id", in the order MQL returned them.
        for (int i = 0; i < size; i ++)
        {
            values = new HashMap<String, String>();
            values.put("id", listResult.get(i));
            objects.add(values);
        }

        // Return the MapList.
        return objects;
    }

    // ------------------------------------------------------------------------------------
    // getDirection
    // ------------------------------------------------------------------------------------

    /**
     * Method used to compute direction.
     * @param context the eMatrix <code>Context</code> object.
     * @param args packed arguments.
     * @return computed value.
     */
    @com.matrixone.apps.framework.ui.ProgramCallable
    public List<Object> getDirection(Context context, String[] args)
    {
        // Every row gets exactly one value, with "" when nothing is found, so the list stays
        // aligned with objectList.
        List<Object> columnValues = new matrix.util.List();
        Map argsMap = FLUtils.unpackArgs(args); // Unpack arguments.

        // Treat input objects
        if (argsMap.containsKey("objectList"))
        {
            // Retrieve object list.
            MapList objectList = (MapList)argsMap.get("objectList");

            // Iterate on each object.
            String objectId;
            PLMxEntityDef entity;
            IPLMDictionaryPublicAttributeItf dictionary;
            Map objectMap;
            Object value;
            int size = objectList.size();
            for (int i = 0; i < size; i++)
            {
                objectMap = (Map)objectList.get(i);
                // Reset on every row so a value from the previous row cannot leak into this one.
                value = null;
                dictionary = null;

                // Compute values for current object.
                try
                {
                    // Direction belongs to the instance, so the connection id is used, not the
                    // object id.
                    objectId = (String)objectMap.get("id[connection]");
                    entity = _access.getEntity(objectId);
                    // Only flow or system type instances have a direction. Any other entity yields
                    // "".
                    if (entity instanceof PLMxRefInstanceEntity &&
                        (SAETypeServices.isFlow(entity.getPLMType()) || SAETypeServices.isSystemType(entity.getPLMType())))
                    {
                        // Get direction at relation level.
                        value = entity.getAttributes().get("V_Direction");
                        // Relation-level direction takes precedence. The associated port is
                        // consulted only when the instance has no V_Direction.
                        if (value != null)
                        {
                            dictionary = SAEDictionaryServices.getAttribute(context, entity.getPLMType(), "V_Direction");
                        }
                        else
                        {
                            // Get direction at port level.
                            PLMxPortEntity port = _access.getAssociatedPort((PLMxRefInstanceEntity)entity);
                            // Without a port the value stays null, and the row shows "".
                            if (port != null)
                            {
                                value = port.getAttributes().get("V_Direction");
                                dictionary = SAEDictionaryServices.getAttribute(context, port.getPLMType(), "V_Direction");
                            }
                        }

                        // Evaluate authorized value to get a clearer value.
                        if (value != null && dictionary != null)
                        {
                            // Stored values are 1-based indexes into the authorized value list.
                            // For example, a stored "2" shows the second authorized value (index
                            // 1).
                            List<String> values = dictionary.getAuthorizedValues(context);
                            int current = Integer.parseInt(value.toString()) - 1;
                            // An index outside the list keeps the raw stored value instead of a
                            // label.
                            if (current >= 0 && current < values.size())
                            {
                                value = values.get(current);
                            }
                        }
                    }
                }
                catch (PLMxModelerException e)
                {
                    e.printStackTrace();
                }
                catch (MatrixException e)
                {
                    e.printStackTrace();
                }

                // Build result and add it to the result list.
                columnValues.add((value != null) ? value : "");
            }
        }

        // Return computed value.
        return columnValues;
    }

    // ------------------------------------------------------------------------------------
    // getCategory
    // ------------------------------------------------------------------------------------

    /**
     * Method used to compute category.
     * @param context the eMatrix <code>Context</code> object.
     * @param args packed arguments.
     * @return computed value.
     */
    @com.matrixone.apps.framework.ui.ProgramCallable
    public List<Object> getCategory(Context context, String[] args)
    {
        List<Object> columnValues = new matrix.util.List();
        Map argsMap = FLUtils.unpackArgs(args); // Unpack arguments.

        // Treat input objects
        if (argsMap.containsKey("objectList"))
        {
            // Retrieve object list.
            MapList objectList = (MapList)argsMap.get("objectList");

            // Iterate on each object.
            String objectId;
            PLMxEntityDef entity;
            IPLMDictionaryPublicAttributeItf dictionary;
            Map objectMap;
            Object value;
            int size = objectList.size();
            for (int i = 0; i < size; i++)
            {
                objectMap = (Map)objectList.get(i);
                value = null;
                dictionary = null;

                // Compute values for current object.
                try
                {
                    // Category belongs to the flow reference, so the object id is used, unlike
                    // direction and identifier.
                    objectId = (String)objectMap.get("id");
                    entity = _access.getEntity(objectId);
                    // Only flow references have a category.
                    if (entity instanceof PLMxReferenceEntity &&
                        SAETypeServices.isFlow(entity.getPLMType()))
                    {
                        // Get category at flow level.
                        value = entity.getAttributes().get("V_Category");
                        if (value != null)
                        {
                            dictionary = SAEDictionaryServices.getAttribute(context, entity.getPLMType(), "V_Category");
                        }

                        // Evaluate authorized value to get a clearer value.
                        if (value != null && dictionary != null)
                        {
                            List<String> values = dictionary.getAuthorizedValues(context);
                            // Same 1-based mapping as for direction. An out-of-range index keeps
                            // the raw value.
                            int current = Integer.parseInt(value.toString()) - 1;
                            if (current >= 0 && current < values.size())
                            {
                                value = values.get(current);
                            }
                        }
                    }
                }
                catch (PLMxModelerException e)
                {
                    e.printStackTrace();
                }
                catch (MatrixException e)
                {
                    e.printStackTrace();
                }

                // Build result and add it to the result list.
                columnValues.add(FLUtils.toString(value));
            }
        }

        // Return computed value.
        return columnValues;
    }

    // ------------------------------------------------------------------------------------
    // getIdentifier
    // ------------------------------------------------------------------------------------

    /**
     * Method used to compute identifier.
     * @param context the eMatrix <code>Context</code> object.
     * @param args packed arguments.
     * @return computed value.
     */
    @com.matrixone.apps.framework.ui.ProgramCallable
    public List<Object> getIdentifier(Context context, String[] args)
    {
        List<Object> columnValues = new matrix.util.List();
        Map argsMap = FLUtils.unpackArgs(args); // Unpack arguments.

        // Treat input objects
        if (argsMap.containsKey("objectList"))
        {
            // Retrieve object list.
            MapList objectList = (MapList)argsMap.get("objectList");

            // Iterate on each object.
            String objectId;
            PLMxEntityDef entity;
            Map objectMap;
            Object value;
            int size = objectList.size();
            // One value per row, so the result stays aligned with objectList.
            for (int i = 0; i < size; i++)
            {
                objectMap = (Map)objectList.get(i);
                value = null;

                // Compute values for current object.
                try
                {
                    // The identifier is read on the instance, so the connection id is used.
                    objectId = (String)objectMap.get("id[connection]");
                    entity = _access.getEntity(objectId);
                    if (entity instanceof PLMxRefInstanceEntity &&
                        (SAETypeServices.isFlow(entity.getPLMType()) || SAETypeServices.isSystemType(entity.getPLMType())))
                    {
                        // Get identifier at relation level.
                        value = entity.getAttributes().get("V_Identifier");
                    }
                }
                catch (PLMxModelerException e)
                {
                    e.printStackTrace();
                }

                // Build result and add it to the result list.
                columnValues.add(FLUtils.toString(value));
            }
        }

        // Return computed value.
        return columnValues;
    }

    // ------------------------------------------------------------------------------------
    // loadView
    // ------------------------------------------------------------------------------------

    /**
     * Method used to create a reference to load a view of the object.
     * @param context the eMatrix <code>Context</code> object.
     * @param args packed arguments.
     * @return computed value.
     */
    @com.matrixone.apps.framework.ui.ProgramCallable
    public List<Object> loadView(Context context, String[] args)
    {
        List<Object> columnValues = new matrix.util.List();
        Map argsMap = FLUtils.unpackArgs(args); // Unpack arguments.
        Map paramMap = (Map)argsMap.get("paramList");
        Map columnSetting = (Map)((Map)argsMap.get("columnMap")).get("settings");
        // The target location is forwarded into the getView URL and later read back by getView as
        // a link setting.
        String tl = (String)columnSetting.get("Target Location");

        // Treat input objects
        MapList objectList = (MapList)argsMap.get("objectList");
        // Forwarded as well, so the view page receives the same search mode.
        String isFullSearch = (String)paramMap.get("isFullSearch"); // Store isFullSearch parameter.

        // Iterate on each object.
        String objectId, url;
        Map objectMap;
        int size = objectList.size();
        // Each cell initially shows a loading image. Its onload handler fetches getView for the
        // row and replaces the cell content. The position attribute is 1-based, so the script
        // subtracts one to index the row's cached column values. The URL is JavaScript-encoded
        // first because it sits in a quoted JS string. The whole call is then encoded for the HTML
        // attribute it sits in.
        for (int i = 0; i < size; i++)
        {
            objectMap = (Map)objectList.get(i);

            // Compute values for current object.
            objectId = (String)objectMap.get("id");

            // Build URL for current object.
            url = "../sae/emxSAEProgram.jsp?program=emxSAENavigation:getView&objectId=" + objectId + "&Target%20Location=" + tl + "&isFullSearch=" + isFullSearch;

            // Client-side loader: fetches the view and stores it in the table data.
            final String method = "function(el, url) { " +
                                    "var index = el.attr('position') - 1, " +
                                        "id = el.parent().attr('id');" +
                                    "$.get(url)" +
                                        ".always(function () { " +
                                            "el.empty(); " +
                                        "})" +
                                        ".done(function (html) { " +
                                            "el.append(html);" +
                                            "if (typeof oXML !== 'undefined') {" +
                                                "var colValues = emxUICore.selectNodes(oXML, '/mxRoot/rows//r[@id=\"' + id + '\"]/c');" +
                                                "if (index < colValues.length) { " +
                                                    "colValues[index].innerHTML = html;" +
                                                "}" +
                                            "}" +
                                        "});" +
                                    " }";

            // Build result and add it to the result list.
            columnValues.add("<img src=\"images/iconSmallLoading.gif\" style=\"display: block; width: 16px; margin: auto;\" onload=\"" + XSSUtil.encodeForHTMLAttribute(context, "(" + method + ")($(this).parent(), '" + XSSUtil.encodeForJavaScript(context, url) + "')") + "\" />");
        }

        // Return computed value.
        return columnValues;
    }

    // ------------------------------------------------------------------------------------
    // getView
    // ------------------------------------------------------------------------------------

    /**
     * Method used to retrieve the view of the object.
     * @param context the eMatrix <code>Context</code> object.
     * @param args packed arguments.
     * @return computed value.
     */
    @com.matrixone.apps.framework.ui.ProgramCallable
    public StringBuffer getView(Context context, String[] args)
    {
        // Retrieve object id.
        Map argsMap = FLUtils.unpackArgs(args); // Unpack arguments.
        // The id is read directly from args here. Other methods use retrieveObjectId.
        String objectId = FLUtils.toString(argsMap.get("objectId")); // Store the object id.
        // Acts as a flag: 0 means no link, and any other value produces a link.
        int objectViews = 0; // Non-zero when a view is available, nothing found for the moment.
        PLMxEntityDef entity = null; // Prepare entity.

        // Open transaction.
        _session.open(false);

        // Retrieve object representations.
        try
        {
            // Get the entity.
            entity = _access.getEntity(objectId);

            //view is allowed
            if (entity instanceof PLMxReferenceEntity)
            {
                // A reference has a view if it has at least one associated sheet or snapshot.
                objectViews = _access.getAssociatedSheets(entity).isEmpty() && _access.getAssociatedSnapshots(entity).isEmpty() ? 0 : 1;
            }
            else if (entity instanceof PLMxRepresentationEntity)
            {
                // A representation has a view only when it is itself a snapshot or a picture.
                if (SAETypeServices.isSnapshot(_session, (PLMxRepresentationEntity)entity) ||
                        SAETypeServices.isPicture(_session, (PLMxRepresentationEntity)entity))
                {
                    objectViews = 1;
                }
            }
        }
        catch (PLMxModelerException e)
        {
            e.printStackTrace();
            // A lookup failure is treated as "no view", so the cell stays empty instead of
            // failing.
            objectViews = 0;
        }
        finally
        {
            // Close the transaction opened above.
            _session.close();
        }

        // If something found, display link.
        if (objectViews != 0)
        {
            // URL-encoded first so the id is valid in the query string, then JS-encoded because
            // computeHTMLLink puts the URL in a single-quoted JS string.
            String urlObjectId = XSSUtil.encodeForJavaScript(context, XSSUtil.encodeForURL(context, objectId));
            String urlFullSearch = XSSUtil.encodeForJavaScript(context, XSSUtil.encodeForURL(context, FLUtils.toString(argsMap.get("isFullSearch"))));
            String url = "../sae/emxSAEDisplayView.jsp?objectId=" + urlObjectId + "&isFullSearch=" + urlFullSearch;
            String title = "<img src=\"../sae/images/iconSmallDisplayPicture.png\" style=\"display: block; width: 16px; margin: auto;\"/>";
            Map<String, String> linkSettings = new HashMap<String, String>();
            // Only settings present in args are forwarded. Missing ones fall back to the defaults
            // in computeHTMLLink.
            for (String key : new String[]{ "Target Location", "Window Width", "Window Height" })
            {
                String setting = FLUtils.toString(argsMap.get(key));
                if (setting != null)
                {
                    linkSettings.put(key, XSSUtil.encodeForJavaScript(context, setting));
                }
            }
            // Returned as a StringBuffer so it can be sent back as the body of the asynchronous
            // request made in loadView.
            return new StringBuffer(computeHTMLLink(url, XSSUtil.encodeForJavaScript(context, objectId), title, linkSettings));
        }

        // null when no view exists. The loader then only clears the loading image.
        return null;
    }

    //====================================================================================
    // UTILS
    //====================================================================================

    /**
     * Initialize information regarding input object.
     *
     * @param context the eMatrix <code>Context</code> object.
     * @param args packed arguments.
     * @throws PLMxModelerException  if the operation fails
     */
    protected void init(Context context, String[] args) throws PLMxModelerException
    {
        // Analyze arguments.
        Map map = FLUtils.unpackArgs(args);
        // The type argument wins when present. A value of one character or less is treated as
        // absent.
        String m1Type = FLUtils.toString(map.get("type"));
        if (m1Type != null && m1Type.length() > 1)
        {
            _type = SAETypeServices.getTypeDefinition(SAETypeServices.convertToPLMType(m1Type));
        }
        else
        {
            String objectId = FLUtils.retrieveObjectId(map);
            // Without a type, the type is taken from the object's PLMID.
            _type = SAETypeServices.getTypeDefinitionFromPLMID(_access.getPLMID(objectId));
        }

        // Compute the entity class.
        computeEntity();
    }

    /**
     * Method used to compute associated entity according to current type of object.
     *
     * @return the computed entity (also stored inside the <code>_entity</code> attribute).
     * @throws PLMxModelerException  if the operation fails
     * @see #_entity
     */
    protected ISAENavEntity computeEntity() throws PLMxModelerException
    {
        // An unknown or null type skips instantiation and leads to the exception below.
        if (_type != null && _typeAssociation.containsKey(_type))
        {
            try
            {
                // Each mapped class needs a public constructor taking an ISAESession. The current
                // session is passed to it.
                _entity = _typeAssociation.get(_type).getConstructor(ISAESession.class).newInstance(_session);
            }
            catch (Exception e)
            {
                // Reflection failures are only printed. The null check below turns them into an
                // exception when _entity is null.
                e.printStackTrace();
            }
        }

        // Report an error if no entity found.
        if (_entity == null)
        {
            // All callers of init stop here when the type has no usable entity class.
            throw new PLMxModelerException(getClass().getName(), "Entity not found.");
        }

        // Return the protected entity.
        return _entity;
    }

    /**
     * Method used to transform entities to a map list.
     * @param entities  the collection of entities.
     * @return a MapList.
     */
    protected MapList getMapFromEntities(List<? extends PLMxEntityDef> entities)
    {
        // Build new map list.
        MapList objects = new MapList();
        Map values; // Local values map.

        // Iterate on each entity to fill the map list.
        for (PLMxEntityDef entity : entities)
        {
            values = new HashMap<String, String>();
            // Converts each PLM identifier to an M1 id. Rows carry only "id", with no level or
            // connection.
            values.put("id", _access.getM1ID(entity.getPLMIdentifier()));
            objects.add(values);
        }

        // Return the MapList.
        return objects;
    }

    /**
     * Method used to transform a tree to a map list.
     * @param root  the root node.
     * @return a MapList.
     */
    protected MapList getMapFromTree(IPLMxExpandNode root)
    {
        // Build new map list.
        MapList objects = new MapList();

        // Loop on trees.
        if (root != null)
        {
            // Get first level of tree.
            Iterator iterator = root.getChildrenSorted("V_TreeOrder", IPLMxExpandNode.SortOn.RELATIONSHIP);
            // Children are ordered by the V_TreeOrder attribute of their relationships.
            if (iterator != null)
            {
                // Fill map list with each sub tree.
                while (iterator.hasNext())
                {
                    // Top-level children are assigned level 1. The root is never added.
                    getMapFromTree((IPLMxExpandNode)iterator.next(), 1, objects);
                }
            }
        }

        // Return the MapList.
        return objects;
    }

    /**
     * Private method used to transform a tree node to a map list.
     * @param node  the node to work on.
     * @param level  the level to put in relation with the node.
     * @param objects  the list to fill with current data.
     */
    private void getMapFromTree(IPLMxExpandNode node, int level, MapList objects)
    {
        // Store node in map.
        if (node != null && !isMainView(node))
        {
            // Build map to store in the map list.
            Map values = new HashMap<String, String>();
            // A main-view node is skipped together with its whole subtree.
            values.put("id", _access.getM1ID(node.getPLMID())); // Store id.
            values.put("level", String.valueOf(level)); // Store level.
            String instId = node.getInstPLMID(); // Add ids from connection if possible.
            // Only nodes reached through an instance get an "id[connection]" entry. Rows without
            // it are treated as roots by the column methods.
            if (instId != null && !instId.isEmpty())
            {
                values.put("id[connection]", _access.getM1RelID(instId));
            }

            // Add the map to the map list.
            objects.add(values);

            // Consider next level (and next deeper if necessary).
            Iterator iterator = node.getChildrenSorted("V_TreeOrder", IPLMxExpandNode.SortOn.RELATIONSHIP);
            if (iterator != null)
            {
                // Fill map list with each sub tree.
                while (iterator.hasNext())
                {
                    // Depth grows by one per tree level. For example, a grandchild of the root
                    // gets level 2.
                    getMapFromTree((IPLMxExpandNode)iterator.next(), level + 1, objects);
                }
            }
        }
    }

    /**
     * Private method used to know if a node is linked with a main view.
     * @param node  the node to work on.
     * @return true if the node is linked with a main view.
     */
    private boolean isMainView(IPLMxExpandNode node)
    {
        // Compute type of node.
        String type = null;
        // With new typing the type comes from the node's VPLM type. Otherwise it comes from the
        // reference's V_discipline attribute.
        if (_session.isNewTyping())
        {
            type = SAETypeServices.getSimpleType(node.getVPLMType());
        }
        else
        {
            type = node.getRefAttributeString("V_discipline");
        }

        // Return true if the node is linked with a main view.
        if (type != null)
        {
            // Both functional and logical main-view representations count as main views.
            return type.equals(SAETypeDefinition.FunctionalRepMainView.Reference()) ||
                    type.equals(SAETypeDefinition.LogicalRepMainView.Reference());
        }

        // Not a main view.
        return false;
    }

    /**
     * Method used to transform an original label to a HTML link.
     * @param url  basis URL.
     * @param objectId  identifier of the object.
     * @param originalLabel  the original label.
     * @param argsMap  the arguments map to access settings.
     * @return the new label with the link.
     */
    private String computeHTMLLink(final String url, final String objectId, final String originalLabel, final Map<String, ?> argsMap)
    {
        // URL check.
        if (url == null || url.isEmpty())
        {
            // Without a URL, the label is returned without a link.
            return originalLabel;
        }

        // Variables.
        String finalURL = url;
        String targetLocation = null;
        String windowWidth = null;
        String windowHeight = null;
        StringBuffer javascript = new StringBuffer();

        // Complete URL to access the tree.
        finalURL += "&amp;emxSuiteDirectory=sae";
        // These parameters, like the one above, are joined with "&amp;" because the result sits
        // inside an HTML href attribute.
        finalURL += "&amp;suiteKey=sae";
        finalURL += "&amp;parentOID=null";

        // Treat settings.
        if (argsMap != null)
        {
            targetLocation = FLUtils.toString(argsMap.get("Target Location"));
            windowWidth = FLUtils.toString(argsMap.get("Window Width"));
            windowHeight = FLUtils.toString(argsMap.get("Window Height"));
        }

        // Build JavaScript call.
        javascript.append("javascript:emxTableColumnLinkClick('").append(finalURL).append("', ");
        // Missing width or height is passed as JavaScript undefined, not as a string.
        javascript.append((windowWidth != null) ? "'" + windowWidth + "'" : "undefined").append(", ");
        javascript.append((windowHeight != null) ? "'" + windowHeight + "'" : "undefined").append(", 'false', '");
        // The target defaults to "content". The objectId is inserted in single quotes without
        // encoding, so callers must escape it.
        javascript.append((targetLocation != null) ? targetLocation : "content").append("', '', '").append(objectId).append("', false);");

        // Return the label associated with the link.
        return "<a href=\"" + javascript.toString() + "\">" + originalLabel + "</a>";
    }
}
