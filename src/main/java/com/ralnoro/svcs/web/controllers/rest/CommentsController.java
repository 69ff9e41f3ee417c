/*
 * Serves REST endpoints that list, create, update and delete comments on a content object, named
 * by a numeric type ID and an object ID, or on one element inside it, and that return comment
 * summaries for many objects at once. Reads and creation go through the comment service, while
 * updates and deletes go through the admin service. Both services are injected by setter. Routes
 * for a single comment accept either a numeric ID or a UUID string: safeGetLongId decides which
 * one it is, and getComment and commentExists call the matching service overload. Each update or
 * delete first checks that the comment exists, then loads it and checks that its stored type,
 * object and element match the path.
 */
package com.ralnoro.svcs.web.controllers.rest;

import com.ralnoro.svcs.comments.client.Comment;
import com.ralnoro.svcs.comments.client.CommentAdminServiceInterface;
import com.ralnoro.svcs.comments.client.CommentServiceInterface;
import com.ralnoro.svcs.comments.client.ObjectCommentData;
import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.web.data.comments.CommentData;
import com.ralnoro.svcs.web.data.comments.CommentSummaries;
import com.ralnoro.svcs.web.data.comments.Comments;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.server.ResponseStatusException;

@Controller
public class CommentsController
{
  private static final Logger logger = LogManager.getLogger(CommentsController.class);

  /**
   * The default value of this field comes from system property
   * "_SAS_REF_BY_UUID_ONLY", and may be overridden with {@link #setAccessByNumericIdAllowed}.  When false, this setting
   * disallows the use of an object's numeric ID to make a request for an object.  (Therefore, it is assumed that
   * an object may still be accessed by its object identity, AKA its UUID.) The default is true (numeric IDs may
   * be used) unless that system property is set.
   */
  private boolean accessByNumericIdAllowed = !Boolean.getBoolean("_SAS_REF_BY_UUID_ONLY");

  /**
   * @param accessByNumericIdAllowed See accessByNumericIdAllowed
   * @see  #accessByNumericIdAllowed
   */
  public void setAccessByNumericIdAllowed(boolean accessByNumericIdAllowed)
  {
    // This takes effect on the next single-comment request, because safeGetLongId reads the flag
    // on every call.
    this.accessByNumericIdAllowed = accessByNumericIdAllowed;
  }

  /**
   * This service is used for every read, for the parent checks and for creation.
   */
  CommentServiceInterface commentService;
  /**
   * This service is used only by the update and delete paths.
   */
  CommentAdminServiceInterface commentAdminService;

  @Autowired
  public void setComments(CommentServiceInterface commentService) { this.commentService = commentService; }

  @Autowired
  public void setCommentAdministration(CommentAdminServiceInterface commentAdminService) {
    this.commentAdminService = commentAdminService;
  }

  /**
   * Turns an UnauthorizedCommentAccessException thrown by a handler in this controller into an
   * HTTP error. The Authorization code gives 403 and every other code gives 401. The error is sent
   * straight on the response, so no body object is returned.
   */
  @ExceptionHandler(UnauthorizedCommentAccessException.class)
  public void handleAuthorizationException(UnauthorizedCommentAccessException e, HttpServletResponse response)
    throws IOException {
    if (e.getCode() == UnauthorizedCommentAccessException.Code.Authorization) {
      logger.warn("Authorization failure, returning FORBIDDEN.", e);
      response.sendError(HttpServletResponse.SC_FORBIDDEN);
    } else {
      logger.warn("Authentication failure, returning UNAUTHORIZED.", e);
      response.sendError(HttpServletResponse.SC_UNAUTHORIZED);
    }
  }

  /**
   * Only safeGetLongId throws this, when a numeric ID is used while numeric access is off. Every
   * handler that catches it answers 404, not 403.
   */
  private static final class ForbiddenException extends Exception {
    private static final long serialVersionUID = 1L;
  }

  /**
   * Returns the parsed number, or null when id is not a valid long, so that callers treat the ID
   * as a UUID. The flag is checked only after parsing succeeds, so UUID lookups are never blocked.
   * Example: "42" gives 42L, or ForbiddenException if numeric access is off, and "abc" gives null.
   */
  private Long safeGetLongId(String id) throws ForbiddenException {
    try
    {
      final long commentId = Long.parseLong(id);
      if (!accessByNumericIdAllowed)
      {
        logger.warn(
          "The system is configured to disallow referencing comments by numeric ID, but a caller specified a numeric ID: "
            + id);
        throw new ForbiddenException();
      }
      return commentId;
    }
    catch (NumberFormatException e)
    {
      logger.debug("id did not appear to be a number, assuming uuid: " + id);
      return null;
    }
  }

  private Comment getComment(String id) throws ForbiddenException
  {
    final Long commentId = safeGetLongId(id);
    // A null result from safeGetLongId sends the string to the UUID overload, and a number goes to
    // the long overload.
    return null == commentId ? commentService.getById(id) : commentService.getById(commentId.longValue());
  }

  private boolean commentExists(String id) throws ForbiddenException
  {
    final Long commentId = safeGetLongId(id);
    // Uses the same dispatch as getComment, so the two always agree on which kind of ID a string
    // is.
    return null == commentId ? commentService.exists(id) : commentService.exists(commentId.longValue());
  }

  @RequestMapping(value = "/content/{objectTypeId}/{objectId}/comments", method = RequestMethod.GET)
  public @ResponseBody Comments getComments(@PathVariable long objectTypeId, @PathVariable String objectId) {
    ArrayList<CommentData> value = new  ArrayList<CommentData>();
    List<Comment> results = commentService.find(objectTypeId, objectId);
    // Attachments are fetched in one batch call for all found comments. An empty result skips that
    // call and yields an empty Comments.
    if (!results.isEmpty()) {
      results = commentService.getAttachmentsForComments(results);
    }
    for (Comment comment : results) {
      value.add(new CommentData(comment));
    }
    return new Comments(objectTypeId, objectId, value);
  }

  @RequestMapping(value = "/content/{objectTypeId}/{objectId}/{elementId}/comments", method = RequestMethod.GET)
  public @ResponseBody Comments getComments(@PathVariable long objectTypeId, @PathVariable String objectId, @PathVariable String elementId) {
    ArrayList<CommentData> value = new  ArrayList<CommentData>();
    // Adds the element ID to the search, so only comments on that element are returned.
    List<Comment> results = commentService.find(objectTypeId, objectId, elementId);
    if(!results.isEmpty())
    {
      results = commentService.getAttachmentsForComments(results);
    }
    for (Comment comment : results)
    {
      value.add(new CommentData(comment));
    }
    return new Comments(objectTypeId, objectId, elementId, value);
  }

  /**
   * A parent ID of 0 and a blank parent UUID each mean "no parent" and pass the check. When both
   * are given, both must exist. Example: parentId 0 with a null parentUuid returns true without
   * calling the service.
   */
  boolean parentExists(CommentData commentData) {
    final long parent = commentData.getParentId();
    if(0!=parent && !commentService.exists(parent)) {
      return false;
    }
    if(StringUtils.hasText(commentData.getParentUuid()) && !commentService.exists(commentData.getParentUuid())) {
      return false;
    }
    return true;
  }

  // Checked before any comment is created, so that none is when a parent is missing.
  private boolean parentsExist(List<CommentData> commentDataList) {
    for(CommentData commentData:commentDataList) {
      if(!parentExists(commentData)) {
        return false;
      }
    }
    return true;
  }

  @RequestMapping(value = "/content/{objectTypeId}/{objectId}/comments", method = RequestMethod.POST)
  public @ResponseBody ResponseEntity<Comments> publishComment(@PathVariable long objectTypeId, @PathVariable String objectId, @RequestBody Comments comments)
  {
    List<CommentData> commentDataList = comments.getCommentList();
    if(!parentsExist(commentDataList)) {
      // The request body is dropped, and the response carries only the status.
      return new ResponseEntity<Comments>(HttpStatus.NOT_FOUND);
    }
    for(CommentData commentData:commentDataList)
    {
      // The server sets the creation time and overwrites any value sent in the body.
      commentData.setCreatedOn(new Date());
      Comment c = commentData.toComment();
      // The object type and ID from the path replace any values in the body.
      c.setObjectId(objectId);
      c.setObjectType(objectTypeId);

      // createComment returns the new UUID. The comment is read back by that UUID to learn the
      // numeric ID the service gave it, and both IDs are written into the request's CommentData,
      // so the response echoes the input with its new IDs.
      String uuid = commentService.createComment(c);
      Comment updatedComment = commentService.getById(uuid);
      commentData.setId(updatedComment.getId());
      commentData.setUuid(updatedComment.getCommentId());
    }
    // The response envelope takes its object IDs from the path, not from the body.
    comments.setObjectTypeId(objectTypeId);
    comments.setObjectId(objectId);
    return new ResponseEntity<Comments>(comments, HttpStatus.CREATED);
  }

  @RequestMapping(value = "/content/{objectTypeId}/{objectId}/{elementId}/comments", method = RequestMethod.POST)
  public @ResponseBody ResponseEntity<Comments> publishComment(@PathVariable long objectTypeId, @PathVariable String objectId, @PathVariable String elementId, @RequestBody Comments comments)
  {
    List<CommentData> commentDataList = comments.getCommentList();
    if(!parentsExist(commentDataList)) {
      return new ResponseEntity<Comments>(HttpStatus.NOT_FOUND);
    }
    
    for(CommentData commentData:commentDataList)
    {
      commentData.setCreatedOn(new Date());
      Comment c = commentData.toComment();
      c.setObjectType(objectTypeId);
      c.setObjectId(objectId);
      // Also ties each new comment to the element named in the path.
      c.setElementId(elementId);
      
      String uuid = commentService.createComment(c);
      Comment updatedComment = commentService.getById(uuid);
      commentData.setId(updatedComment.getId());
      commentData.setUuid(updatedComment.getCommentId());
    }
    comments.setObjectTypeId(objectTypeId);
    comments.setObjectId(objectId);
    comments.setElementId(elementId);
    return new ResponseEntity<Comments>(comments, HttpStatus.CREATED);
  }
  
  @RequestMapping(value = "/content/{objectTypeId}/comments", method = RequestMethod.GET)
  public @ResponseBody CommentSummaries getCommentSummaries(@PathVariable long objectTypeId, @RequestParam("id") String[] ids)
  {
    List<ObjectIdentity> identities = new ArrayList<ObjectIdentity>();
    for(String id:ids)
    {
      // Every requested ID is paired with the type from the path, so all summaries returned are
      // for one object type.
      identities.add(new ObjectIdentity(objectTypeId, id));
    }
    return getCommentSummaries(identities);
  }

  private CommentSummaries getCommentSummaries(List<ObjectIdentity> identities)
  {
    // One service call covers every identity. CommentSummaries is built from the whole result.
    List<ObjectCommentData> objectCommentData = commentService.getObjectCommentData(identities);

    // Convert the object comment data into CommentSummaries
    return new CommentSummaries(objectCommentData);
  }

  @RequestMapping(value = "/content/comments", method = RequestMethod.GET)
  public @ResponseBody CommentSummaries getCommentSummaries(@RequestParam("id") String[] ids)
  {
    List<ObjectIdentity> objectIdentities = new ArrayList<ObjectIdentity>();
    for(String identity:ids)
    {
      // Each id must have the form type_id. Example: "10_abc" gives type 10 and object "abc".
      // "abc" or "10_" has no second part, and "x_abc" has a non-numeric type, so each becomes a
      // 400. Parts after the second are ignored, so "10_abc_def" gives object "abc".
      String[] parts = identity.split("_");
      try {
        String objectTypeId = parts[0];
        String objectId = parts[1];
        objectIdentities.add(new ObjectIdentity(Long.valueOf(objectTypeId), objectId));
      } catch (IndexOutOfBoundsException | NumberFormatException e) {
        throw new ResponseStatusException(HttpStatus.BAD_REQUEST, "Not a type_id pair: " + identity);
      }
    }
    return getCommentSummaries(objectIdentities);
  }

  @RequestMapping(value = "/content/{objectTypeId}/{objectId}/comments/{commentId}", method = RequestMethod.PUT)
  public @ResponseBody ResponseEntity<CommentData> updateComment(@PathVariable long objectTypeId, @PathVariable String objectId, @PathVariable String commentId, @RequestBody CommentData commentData)
  {
    try
    {
      // Existence is checked first, so an unknown ID answers 404 before getComment is called.
      if (!commentExists(commentId))
      {
        return new ResponseEntity<CommentData>(HttpStatus.NOT_FOUND);
      }
      Comment c = getComment(commentId);
      // A comment that exists under a different type or object answers 403, so the path must name
      // the comment's real owner.
      if (!objectId.equals(c.getObjectId()) || objectTypeId != c.getObjectType())
      {
        return new ResponseEntity<CommentData>(HttpStatus.FORBIDDEN);
      }
  
      return updateComment(c, commentData);
    }
    catch (ForbiddenException e) {
      // A numeric ID used while numeric access is off answers 404, the same as a missing comment.
      return new ResponseEntity<CommentData>(HttpStatus.NOT_FOUND);
    }
  }

  @RequestMapping(value = "/content/{objectTypeId}/{objectId}/{elementId}/comments/{commentId}", method = RequestMethod.PUT)
  public @ResponseBody ResponseEntity<CommentData> updateComment(@PathVariable long objectTypeId, @PathVariable String objectId, @PathVariable String elementId, @PathVariable String commentId, @RequestBody CommentData commentData)
  {
    try {
      if (!commentExists(commentId))
      {
        return new ResponseEntity<CommentData>(HttpStatus.NOT_FOUND);
      }
      Comment c = getComment(commentId);
  
      // The element must match too. A comment stored with no element ID fails the equals check
      // here and gets 403.
      if (!objectId.equals(c.getObjectId()) || !elementId.equals(c.getElementId()) || objectTypeId != c.getObjectType())
      {
        return new ResponseEntity<CommentData>(HttpStatus.FORBIDDEN);
      }
  
      return updateComment(c, commentData);
    }
    catch (ForbiddenException e) {
      return new ResponseEntity<CommentData>(HttpStatus.NOT_FOUND);
    }
  }

  /**
   * Copies the editable fields from the request onto the stored comment and saves it through the
   * admin service. Parent ID, parent UUID, priority, text and author are always overwritten, even
   * with null. Subject is kept when the request leaves it null. The response is built from the
   * changed in-memory comment and is not read again from the service.
   */
  private ResponseEntity<CommentData> updateComment(Comment c, CommentData commentData) {
    c.setParentId(commentData.getParentId());
    c.setParentCommentId(commentData.getParentUuid());
    c.setPriority(commentData.getPriority());
    c.setText(commentData.getText());
    if(null != commentData.getSubject()) {
      c.setSubject(commentData.getSubject());
    }
    c.setAuthor(commentData.getAuthor());

    commentAdminService.update(c, true);
    return new ResponseEntity<CommentData>(new CommentData(c), HttpStatus.OK);
  }

  @RequestMapping(value = "/content/{objectTypeId}/{objectId}/comments/{commentId}", method = RequestMethod.DELETE)
  public @ResponseBody ResponseEntity<String> deleteComment(@PathVariable long objectTypeId, @PathVariable String objectId, @PathVariable String commentId)
  {
    try
    {
      if (!commentExists(commentId))
      {
        return new ResponseEntity<String>(HttpStatus.NOT_FOUND);
      }
      Comment comment = getComment(commentId);
      if (objectTypeId != comment.getObjectType() || !objectId.equals(comment.getObjectId()))
      {
        return new ResponseEntity<String>(HttpStatus.FORBIDDEN);
      }
  
      // Deletion always uses the comment's UUID, whichever form of ID the path held.
      commentAdminService.delete(comment.getCommentId());
      // A successful delete answers 204 with no body.
      return new ResponseEntity<String>(HttpStatus.NO_CONTENT);
    }
    catch (ForbiddenException e) {
      return new ResponseEntity<String>(HttpStatus.NOT_FOUND);
    }
  }

  @RequestMapping(value = "/content/{objectTypeId}/{objectId}/{elementId}/comments/{commentId}", method = RequestMethod.DELETE)
  public @ResponseBody ResponseEntity<String> deleteComment(@PathVariable long objectTypeId, @PathVariable String objectId, @PathVariable String elementId, @PathVariable String commentId)
  {
    try {
      if (!commentExists(commentId))
      {
        return new ResponseEntity<String>(HttpStatus.NOT_FOUND);
      }
      Comment comment = getComment(commentId);
  
      // The element is checked as well, so a comment on another element of the same object answers
      // 403.
      if (objectTypeId != comment.getObjectType() || !objectId.equals(comment.getObjectId()) || !elementId.equals(comment.getElementId()))
      {
        return new ResponseEntity<String>(HttpStatus.FORBIDDEN);
      }
  
      commentAdminService.delete(comment.getCommentId());
      return new ResponseEntity<String>(HttpStatus.NO_CONTENT);
    }
    catch (ForbiddenException e) {
      return new ResponseEntity<String>(HttpStatus.NOT_FOUND);
    }
  }
}
