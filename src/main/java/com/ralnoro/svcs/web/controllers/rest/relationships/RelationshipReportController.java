package com.ralnoro.svcs.web.controllers.rest.relationships;

import com.ralnoro.commons.antlr.ParseException;
import com.ralnoro.commons.expr.Expression;
import com.ralnoro.commons.rest.expr.QueryExpression;
import com.ralnoro.svcs.common.client.Embeddable;
import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.content.framework.client.ContentComponent;
import com.ralnoro.svcs.content.framework.client.ContentNode;
import com.ralnoro.svcs.content.framework.client.ContentObjectDescriptor;
import com.ralnoro.svcs.content.lookup.client.LookupService;
import com.ralnoro.svcs.content.objecttype.client.ObjectTypeUIService;
import com.ralnoro.svcs.content.relationship.client.RelationshipDirection;
import com.ralnoro.svcs.content.relationship.client.RelationshipException;
import com.ralnoro.svcs.content.relationship.client.RelationshipType;
import com.ralnoro.svcs.content.relationship.client.RelationshipTypeService;
import com.ralnoro.svcs.content.relationship.client.report.RelationshipContentFilterCriteria;
import com.ralnoro.svcs.content.relationship.client.report.RelationshipDescriptor;
import com.ralnoro.svcs.content.relationship.client.report.RelationshipFilter;
import com.ralnoro.svcs.content.relationship.client.report.RelationshipReport;
import com.ralnoro.svcs.content.relationship.client.report.RelationshipReportUtil;
import com.ralnoro.svcs.content.relationship.client.report.RelationshipReportingService;
import com.ralnoro.svcs.content.relationship.client.report.ReportType;
import com.ralnoro.svcs.content.relationship.client.report.ResourceDescriptor;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * This controller builds a report of content objects and their relationships.
 */
@Controller
@RequestMapping("/relsvc/relationships/report") 
public class RelationshipReportController {
	
	private static final Logger log = LogManager.getLogger( RelationshipReportController.class );
	
 	private static final int DEFAULT_DEPTH = 1;
 	private static final RelationshipDirection DEFAULT_DIRECTION = RelationshipDirection.TO;
    private static final List<String> DEFAULT_RELATIONSHIP_TYPES = Arrays.asList("D", "A");
 	private static final RelationshipFilter.FilterTraversal DEFAULT_FILTER_TRAVERSAL = RelationshipFilter.FilterTraversal.PRE_ORDER;
	
	private RelationshipReportingService       relationshipReportingService;
	private RelationshipTypeService            relationshipTypeService;
	private LookupService                      lookupService;
	private ObjectTypeUIService             objectTypeUIService;
	
 	
 	@Autowired
 	public void setRelationshipReportingService( RelationshipReportingService relationshipReportingService ) {
 		this.relationshipReportingService = relationshipReportingService;
 	}
 	
	@Autowired
	public void setRelationshipTypeService( RelationshipTypeService relationshipTypeService ) {
		this.relationshipTypeService = relationshipTypeService;
	}
 	
	@Autowired
	public void setLookupService( LookupService lookupService ) {
		this.lookupService = lookupService;
	}
	
	@Autowired
	public void setObjectTypeUIService( ObjectTypeUIService objectTypeUIService ) {
		this.objectTypeUIService = objectTypeUIService;
	}
	
	/**
	 * Build the relationship report of content objects.
	 *
	 * @param   request        the servlet request
	 * @param   response       the servlet response
	 * @param   locale         the client locale
	 * @param   reportType     optional reportType
	 * @param   contentFilter  optional content object filter to select resources
	 * @param   subjectLimit   optional subject limit when searching by content object filter
	 */
    @RequestMapping(method = RequestMethod.GET, produces = {"text/plain","text/csv"} )
    public @ResponseBody
	void buildReport(
				HttpServletRequest   request,
				HttpServletResponse  response,
				Locale               locale,
		@RequestParam(value = "reportType",    required = false)                         String   reportType, 
		@RequestParam(value = "contentFilter", required = false)                         String   contentFilter,
		@RequestParam(value = "subjectLimit",  required = false, defaultValue="10000") int      subjectLimit )
	throws RelationshipException, IOException
	{
    	RelationshipReport                report = null;
		ReportType                        mode   = null;

    	// A missing reportType uses ReportType.DEFAULT. An unrecognised value is rejected with 400
    	// before any service is called.
    	if(reportType != null) {
    		mode = ReportType.getReportType(reportType);
        	if(mode == null) {
        		response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Invalid report type specified: " + reportType);
        		return;
        	}
    	}
    	else {
    		mode = ReportType.DEFAULT;
    	}

        // RESTRelationshipException covers client errors such as bad filter syntax (400);
        // RelationshipException from the services becomes a 500.
        try {
        	//--  Build relationship filter based on mode
        	RelationshipFilter relationshipFilter = createRelationshipFilter(mode);
        	
        	//--  Build content filter if defined
			RelationshipContentFilterCriteria filterCriteria = createContentFilter(request, contentFilter, "contentFilter");

			//--  Search for relationships
			if(filterCriteria != null && (subjectLimit > 0 || subjectLimit==-1)) {
				// Reached only with a content filter and a limit above zero or exactly -1. A limit
				// of zero or any other negative leaves report null, which ends in the 204 below.
				log.trace("Generating report based on content filter");
				filterCriteria.setSearchLimit(subjectLimit);
				report = relationshipReportingService.searchRelationships(filterCriteria, relationshipFilter);
			}
			
			//--  Check if any objects found to report
			List<ResourceDescriptor> subjects = report==null ? null : report.getSubjects();
	        // A missing filter, a rejected limit and an empty search result all end here the same
	        // way.
	        if(subjects == null || subjects.isEmpty()) {
	        	log.trace("No objects were found to generate the report.");
	    		response.sendError(HttpServletResponse.SC_NO_CONTENT, "No objects were found to generate the report.");
	    		return;
	        }

	        //--  Build report
        	log.trace("Retrieved relationship information for " + subjects.size() + " resources.  Writing report contents.");
        	// The format is chosen from the Accept header before anything is written, so content
        	// type and encoding are set before the body starts.
        	OutputWriter writer = getOutputWriter(request, response, locale);
        	writer.printOutput(report);
        	log.trace("Finished writing report");
        }
        catch(RelationshipException e) {
    		// The message carries the exception's localized text back to the client.
    		response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "A failure occurred generating the relationship report: " + e.getLocalizedMessage());
        }
        catch(RESTRelationshipException e) {
    		response.sendError(HttpServletResponse.SC_BAD_REQUEST, e.getLocalizedMessage());
        }
	}
 	
	/**
	 * Returns the appropriate output writer based on the HTTP Accept headers.
	 * 
	 * @param   request         the servlet request
	 * @param   response        the servlet response
	 * @param   locale          the client locale
	 * @return  the output writer for printing the report
	 */
	private OutputWriter getOutputWriter( HttpServletRequest request, HttpServletResponse response, Locale locale ) 
	throws IOException 
	{
		// text/plain is tested before text/csv, so an Accept listing both gets the list format
		// whatever their q values.
		OutputWriter  writer = null;
		
		// the report's names and paths may hold any character: every format is written in UTF-8
		response.setCharacterEncoding("UTF-8");

		// check the desired output formats for the client, and return response
		// in the best possible matching format.
		
		//  check if the caller wants the response back in plain text format
		if(containsHeader(request, HttpHeaders.ACCEPT, MediaType.TEXT_PLAIN_VALUE)) {
			// Content type and encoding must be set before getWriter(), because the servlet
			// writer's charset is fixed once it is obtained.
			response.setContentType( MediaType.TEXT_PLAIN.toString());
			writer =new ListOutputWriter( response.getWriter(), locale);
		}
		
		//  check if the caller wants the response back in CSV text format
		else if(containsHeader(request, HttpHeaders.ACCEPT, "text/csv")) {
	    	response.setContentType( new MediaType("text","csv",Charset.forName("UTF-8")).toString());
	    	writer =new CSVOutputWriter( response.getWriter(), locale );
		}
		
		//  default output format is the list format
		else {
			writer =new ListOutputWriter( response.getWriter(), locale );
		}
		
		return writer;
	}
	
	/*
	 * From a passed in content filter expression string generate the corresponding
	 * RelationshipContentFilterCriteria object
	 */
	RelationshipContentFilterCriteria createContentFilter(
			HttpServletRequest request,
			String             filter,
			String             filterName)
	{
		// A null result means no search is run and the request ends with 204.
		if (filter == null)
			return null;
		
		Expression               expression        = null;
		QueryExpression          qe                = new QueryExpression(new String[]{});

		try {
			// Parse failures are turned into a RESTRelationshipException, which buildReport
			// answers with 400.
			expression = qe.build(request, "contentFilter");	
		}
		catch (ParseException e) {
			throw new RESTRelationshipException(HttpStatus.BAD_REQUEST, "Invalid content filter syntax. "+e.getMessage());
		}
		
		ContentFilterExpressionVisitor expressionVisitor = new ContentFilterExpressionVisitor();		
		// The visitor walks the parsed expression tree and accumulates the criteria returned
		// below.
		expression.accept(expressionVisitor);
		
		return expressionVisitor.getContentFilter();		
	}

	/**
	 * Creates the relationship filter based on the specified report mode.
	 * @param   mode  the report mode
	 * @return  the relationship filter
	 */
	RelationshipFilter createRelationshipFilter( 
			ReportType mode )
	{
		 // Only INDIRECT_DEPENDENCIES and the default branch set a traversal. The other modes keep
		 // whatever traversal a new RelationshipFilter starts with.
		 RelationshipFilter relationshipFilter = new RelationshipFilter();
		
		switch( mode ) {
			case LINEAGE:
		        relationshipFilter = new RelationshipFilter();
		 		// Depth 10 limits the walk to ten levels from each subject.
		 		relationshipFilter.setDepth( 10 );
		 		relationshipFilter.setDirection( RelationshipDirection.TO );
		        relationshipFilter.setRelationshipTypes( Arrays.asList( "D", "I" ) );
				break;
				
			case IMPACT:
		        relationshipFilter = new RelationshipFilter();
		 		relationshipFilter.setDepth( 10 );
		 		relationshipFilter.setDirection( RelationshipDirection.FROM );
		        relationshipFilter.setRelationshipTypes( Arrays.asList( "D", "I", "A" ) );
				break;
				
			case DIRECT_DEPENDENCIES:
		 		relationshipFilter.setDepth( 1 );
		 		relationshipFilter.setDirection( RelationshipDirection.TO );
		        relationshipFilter.setRelationshipTypes( Arrays.asList( "D" ) );
				break;
				
			case INDIRECT_DEPENDENCIES:
		 		relationshipFilter.setDepth( 10 );
		 		relationshipFilter.setDirection( RelationshipDirection.TO );
		        relationshipFilter.setRelationshipTypes( Arrays.asList( "D" ) );
		 		// Post-order traversal is the only difference from LINEAGE-style depth 10 with
		 		// type D and direction TO.
		 		relationshipFilter.setFilterTraversal( RelationshipFilter.FilterTraversal.POST_ORDER );
				break;
			default:
				// Every mode not listed above gets the default filter. mode is never null here
				// because buildReport substitutes ReportType.DEFAULT.
				relationshipFilter = createDefaultRelationshipFilter();
				break;
		 
		}

		return relationshipFilter;
	}
	
	/**
	 * Build the default relationship filter to use.
	 * @return  the relationship filter
	 */
	 RelationshipFilter createDefaultRelationshipFilter() {
         RelationshipFilter relationshipFilter = new RelationshipFilter();
 		// Default: one level deep, direction TO, types D and A, pre-order traversal.
 		relationshipFilter.setDepth( DEFAULT_DEPTH );
 		relationshipFilter.setDirection( DEFAULT_DIRECTION );
        relationshipFilter.setRelationshipTypes( DEFAULT_RELATIONSHIP_TYPES );
 		relationshipFilter.setFilterTraversal( DEFAULT_FILTER_TRAVERSAL );
         return relationshipFilter;
	}

	//---------------------------------------------------------------------------------------------
	//
	// General Helper Functions
	//
	//---------------------------------------------------------------------------------------------

	private static boolean containsHeader( HttpServletRequest request, String header, String headerToVerify ) {
		Enumeration<?> en = request.getHeaders( header );
		
		// The servlet API allows getHeaders to return null when the container denies header
		// access, so null is treated as absent.
		if( en==null || !en.hasMoreElements()) {
			return false;
		}
		else {
			while( en.hasMoreElements()) {
				String s = (String)en.nextElement();
				// a header may list several media types, with parameters such as q
				for( MediaType type : MediaType.parseMediaTypes( s )) {
					// Only type and subtype are compared, so parameters like q or charset are
					// ignored and wildcards never equal a concrete type.
					if( type.equalsTypeAndSubtype( MediaType.valueOf( headerToVerify ))) {
						return true;
					}
				}
			}
			return false;
		}
	}


	//---------------------------------------------------------------------------------------------
	//
	// Classes for Output Management
	//
	//---------------------------------------------------------------------------------------------

	/**
	 * This abstract class defines the output writer for the relationship report.  
	 */
	abstract class OutputWriter {
		
		/**
		 * Line endings follow the server platform, so the same report can differ in bytes between
		 * hosts.
		 */
		final String                               NEW_LINE  = System.getProperty( "line.separator" );

		private Writer                             writer;
		protected Locale                           locale;
		protected RelationshipReportUtil           reportingUtil        =  new RelationshipReportUtil();
		
	    private Map<String,RelationshipType>       relationshipTypeCache;
		
		/**
		 * Initialize this OutputWriter
		 */
		public OutputWriter( Writer writer, Locale locale )
		{
			this.writer = writer;
			this.locale = locale;
	        
	        reportingUtil = new RelationshipReportUtil();
	        // As an inner non-static class, each writer reads the controller's injected services
	        // and exists only through a controller instance.
	        reportingUtil.setObjectTypeUIService( objectTypeUIService );
		}

		/**
		 * Abstract method to print the report output.
		 * @param   report  the report results
		 * @param   writer  the output writer.
		 */
		protected abstract void printOutput(
				RelationshipReport report, Writer writer )
		throws IOException;
	
		/**
		 * Print the report output.
		 * @param   report  the report results
		 */
		protected void printOutput(
				RelationshipReport report )
		throws IOException, RelationshipException 
		{
			//  Build the cache of relationship types
			relationshipTypeCache = new HashMap<String,RelationshipType>(10);
	        // The type cache is rebuilt on every report, costing one service call. The label and
	        // direction helpers depend on it being filled first.
	        List<RelationshipType> types = relationshipTypeService.getRelationshipTypes();
	        for( RelationshipType type : types ) {
	        	relationshipTypeCache.put( type.getRelationshipType(), type );
	        }
	        
			try {
				printOutput( report, writer );
			}
			finally {
				// Flushing in finally pushes whatever was already written to the response even
				// when writing fails partway.
				writer.flush();
			}
		}
		   
	    /*
	     * Lookup the relationship type label from the cache
	     */
		protected String getRelationshipTypeLabel( String type )
		{
			// relationshipTypeCache is null until printOutput(report) runs, so this helper works
			// only during that call.
			RelationshipType relationshipType = relationshipTypeCache.get( type );
	        // An unrecognised type code prints as "unknown type" rather than failing the report.
	        return relationshipType == null ? "unknown type" : relationshipType.getName();
		}

		/*
		 * Lookup the directional flag from the cache
		 */
        protected final boolean isRelationshipDirectional( String type )
        {
			RelationshipType relationshipType = relationshipTypeCache.get( type );
	        // An unrecognised type code counts as non-directional and gets ARROW_NONE.
	        return relationshipType == null ? false : relationshipType.isDirectional();
        }
        
        /*
         *  Lookup the associated content descriptor for the specified id
         */
       protected final ContentObjectDescriptor fetchObject( ObjectIdentity identity ) {
	        // Each call is a fresh lookup. ListOutputWriter caches parent results itself.
	        return lookupService.getContentObjectById( identity );
       }

	}

	/**
	 * This class implements the output writer for the relationship report.  It generates
	 * a simple text list with indentation based on the level of the object within the graph
	 * and a summary of the parent container at the end of each line (for embeddables only).
	 */
	class ListOutputWriter extends OutputWriter {
        
        /**
         * All three arrows are four characters wide, so indentation lines up whatever the
         * direction.
         */
        private static final String ARROW_FROM   = "<-- ";
        private static final String ARROW_TO     = "--> ";
        private static final String ARROW_NONE   = "--- ";

        /**
         * Created lazily and kept for this writer, which serves a single request.
         */
        private Map<ObjectIdentity,ContentComponent> parentCache;
		
		/**
		 * Initialize this OutputWriter
		 */
		public ListOutputWriter( Writer writer, Locale locale )
		{
			super(writer, locale );
		}

		@Override
		protected void printOutput( RelationshipReport report, Writer writer )
		throws IOException 
		{
	        List<ResourceDescriptor> subjects = report.getSubjects();
			
	        for( ResourceDescriptor subject : subjects ) {        
	        	// The visited set is per subject. A resource reachable from two subjects is
	        	// printed under each of them.
	        	Set<ResourceDescriptor> resourceCache = new HashSet<>();
	        	writer.write( getObjectString( subject ));
            	writer.write( NEW_LINE );
	        	printRelationships( subject, writer, 0, resourceCache );
		        writer.write( NEW_LINE );
	        	writer.flush();
	        }
		}
		
		/*
		 * Recursively print the relationships for the specified resource
		 */
		private void printRelationships( 
				ResourceDescriptor resource, 
				Writer writer, 
				int level, 
				Set<ResourceDescriptor> resourceCache ) 
		throws IOException 
		{
			// This stops cycles. A resource met again within one subject still gets its own line
			// from the caller, but its children are not repeated.
			if( resourceCache.contains( resource )) {
        		return;
        	}
        	resourceCache.add( resource );
        	
            List<RelationshipDescriptor> relationships = resource.getRelationships();
            // getRelationships() must not return null here.
            if( ! relationships.isEmpty()) {
                for( RelationshipDescriptor relationship : relationships ) {           

            		ResourceDescriptor relatedResource = relationship.getRelatedResource();
            		if( relatedResource==null ) {
            			continue;
            		}
                	
                	writer.write( getObjectString( relatedResource, relationship, level ));
                	writer.write( NEW_LINE );
					printRelationships( relatedResource, writer, level + 1, resourceCache );
            	}        
            }
		}
	
		/*
		 * Return a string of the arrow to indicate the relationship direction
		 */
		private String getDirectionArrow( RelationshipDescriptor relationship )
		{
	        boolean directional = isRelationshipDirectional( relationship.getRelationshipType() );
	        RelationshipDirection direction = relationship.getDirection();
	        
	        if( directional && direction != null ) {
	            switch( relationship.getDirection() ) {
	                case TO:   return ARROW_TO;
	                case FROM: return ARROW_FROM;
	            }
	        }
	        
	        return ARROW_NONE;
		}

		/*
		 * Returns a padding string for indenting the output based on the specified level
		 */
        private String getIndentation( int level ) {
        	String tab = "  ";
        	// Level 0 gives 2 spaces, and each level adds 4 more: level 2 gives 10 spaces.
        	for(int i=0; i<level; i++) {
        		tab += "    ";
        	}
        	return tab;
        }

        /*
         * Returns the string representation of the specified content object
         */
        private String getObjectString( ContentComponent content )
        {
            String label = content.getName();
            // For ContentNode objects a non-null path replaces the name, so nodes print by full
            // path.
            if( content instanceof ContentNode ) {
            	String path = ((ContentNode)content).getPath();
            	if( path != null ) {
            		label = path;
            	}
            }
        	String typeName = reportingUtil.getDisplayType( content, locale );
      		// Example: path /a/b with display type Folder prints as "/a/b(Folder)".
      		return label + "(" + typeName + ")";
        }
        
        /*
         * Returns the string representation of the specified resource
         */
        private String getObjectString( ResourceDescriptor resource )
        {
        	return getObjectString( resource.getContentObject());
        }
 

        /*
         * Returns the string representation of the object including all DisplayInfo
         */
        private String getObjectString( 
        		ResourceDescriptor       resource, 
        		RelationshipDescriptor   relationship, 
        		int                      level )
        {
        	StringBuilder        sb  = new StringBuilder();
        	sb.append( getIndentation( level ));
            sb.append( getDirectionArrow( relationship ));
            sb.append( getRelationshipTypeLabel( relationship.getRelationshipType()));
            sb.append( ": " );
            sb.append( getObjectString( resource ));

            /*
             * Print out the parent container of this object if it is an embeddable
             * Note - we ignore the "in" parent relationship here to avoid redundant printout.
             */
            if( resource.getContentObject() instanceof Embeddable && 
              ! "I".equalsIgnoreCase( relationship.getRelationshipType())) {
            	
            	ContentComponent parent = getParent( resource );
            	if( parent != null ) {
            		// Appends " - in " followed by the parent's own name(type) string.
            		sb.append( " - " ).append( "in" ).append( " " ).append( getObjectString( parent ));
            	}
            }
            return sb.toString();
		}
		
		private ContentComponent getParent( ResourceDescriptor resource )
		{
			// Callers only reach this for Embeddable content objects, and the cast depends on
			// that.
			ObjectIdentity parentIdentity = ((Embeddable)resource.getContentObject()).getParentId();
			if( parentIdentity == null ) {
				return null;
			}
			else {
				// The first call creates the map and skips the lookup test. Later calls answer
				// from the map, including a stored null.
				if( parentCache == null ) {
					parentCache = new HashMap<>();
				}
				else if( parentCache.containsKey( parentIdentity ) ) {
					return parentCache.get( parentIdentity );
				}
			}
			
			ContentComponent parent = null;
			ContentObjectDescriptor parentDescriptor = fetchObject( parentIdentity );
			if( parentDescriptor != null ) {
				parent = parentDescriptor.getContentObject();
			}
			// A null parent is stored too, so a missing parent is looked up once per writer.
			parentCache.put( parentIdentity, parent );
			return parent;
		}		
        
	}

	/**
	 * This class implements the output writer for the relationship report.  It generates
	 * a CSV file of the results with a header line, and a single line for each result.
	 */
	class CSVOutputWriter extends OutputWriter {
		
		/**
		 * Initialize this OutputWriter
		 */
		public CSVOutputWriter( Writer writer, Locale locale )
		{
			super( writer, locale );
		}

		@Override
		protected void printOutput( RelationshipReport report, Writer writer )
		throws IOException 
		{
		    // Twelve columns. Rows for subjects without relationships fill only the first six.
		    writer.write( "SubjectIndex,Depth,LeftName,LeftPath,LeftType,LeftTypeLabel,RelationshipType,Direction,RightName,RightPath,RightType,RightTypeLabel" );
		    writer.write( NEW_LINE );
		    
	        List<ResourceDescriptor> subjects = report.getSubjects();
	        // SubjectIndex is 1-based and advances for every subject, even one that produces no
	        // row.
	        int index = 1;
	        for( ResourceDescriptor subject : subjects ) {        
            	Set<ResourceDescriptor> resourceCache = new HashSet<ResourceDescriptor>();
	        	printRelationships( subject, writer, index++, 0, resourceCache );
	        	writer.flush();
	        }
		}
		
		/*
		 * Recursively print the relationships for the specified resource.  We use recursion
		 * here to fully explore the entire relationship graph.
		 */
		private void printRelationships( 
					ResourceDescriptor resource, 
					Writer writer, 
					int subjectIndex, 
					int level, 
					Set<ResourceDescriptor> resourceCache ) 
		throws IOException 
		{
			if( resourceCache.contains( resource )) {
        		return;
        	}
        	resourceCache.add( resource );
        	
            List<RelationshipDescriptor> relationships = resource.getRelationships();
            // Only a subject with no relationships gets a left-only row. Deeper resources without
            // relationships appear solely as the right side of their parent's row.
            if( level == 0 && relationships.isEmpty()) {
		        StringBuilder line = new StringBuilder(200);
		        addCSVElement( line, String.valueOf( subjectIndex ));           // subjectIndex
		        addCSVElement( line, String.valueOf( level ));                  // Depth
		        addCSVElement( line, reportingUtil.getResourceName( resource ));// LeftName
		        addCSVElement( line, reportingUtil.getResourcePath( resource ));// LeftPath
		        addCSVElement( line, resource.getContentObject().getObjectTypeName());       // LeftType
		        addCSVElement( line, reportingUtil.getDisplayType( resource.getContentObject(), locale ));      // LeftTypeLabel
		        writer.write( line.toString());
		    	writer.write( NEW_LINE );
            }
            else if( ! relationships.isEmpty() ) {
                for( RelationshipDescriptor relationship : relationships ) {
            		
            		ResourceDescriptor relatedResource = relationship.getRelatedResource();
            		if( relatedResource==null ) {
            			continue;
            		}
            		
		        	StringBuilder line = new StringBuilder(200);
		        	addCSVElement( line, String.valueOf( subjectIndex ));           // subjectIndex
		        	addCSVElement( line, String.valueOf( level ));                  // Depth
		        	addCSVElement( line, reportingUtil.getResourceName( resource ));// LeftName
		        	addCSVElement( line, reportingUtil.getResourcePath( resource ));// LeftPath
		        	addCSVElement( line, resource.getContentObject().getObjectTypeName());       // LeftType
		        	addCSVElement( line, reportingUtil.getDisplayType( resource.getContentObject(), locale ));      // LeftTypeLabel
		        	addCSVElement( line, getRelationshipTypeLabel( relationship.getRelationshipType()));// RelationshipType
		        	// The relationship's direction must be non-null here, or this line throws.
		        	addCSVElement( line, relationship.getDirection().getStringValue());       // Direction
		        	addCSVElement( line, reportingUtil.getResourceName( relatedResource ));// RightName
		        	addCSVElement( line, reportingUtil.getResourcePath( relatedResource ));// RightPath
		        	addCSVElement( line, relatedResource.getContentObject().getObjectTypeName());       // RightType
		        	addCSVElement( line, reportingUtil.getDisplayType( relatedResource.getContentObject(), locale ));      // RightTypeLabel
		        	writer.write( line.toString());
		        	writer.write( NEW_LINE );
		        	// Depth is the level of the left resource: 0 for rows whose left side is the
		        	// subject.
		        	printRelationships( relatedResource, writer, subjectIndex, level+1, resourceCache );
            	}        
            }
		}
		
        /*
		 * Adds a new element to a CSV line.  This adds the fully formatted element to the line.
		 */
        private void addCSVElement( StringBuilder line, String element ) {
        	// The separator is added even for a null element, so columns keep their positions: a
        	// null path gives "a,,b".
        	if( line.length() > 0 ) {
        		line.append( "," );
        	}
        	
        	if( element == null ) {
        		return;
        	}
        	
        	if( element.contains( "\"" )) {
        		// Embedded quotes are doubled and the field is quoted: a"b becomes "a""b".
        		line.append( "\"" + element.replaceAll( "\"", "\"\"" ) + "\"" );
        	}
        	else if ( element.contains( "," ))  {
        		// Fields containing a comma are wrapped in quotes so they stay a single column.
        		line.append( "\"" + element + "\"" );
        	}
        	else {
        		line.append( element );
        	}
        }
	   
	}
	
}
