/*
 * Serves read-only REST endpoints for directories and files from the directory and file services.
 * Each resource also has a numeric path, 51 for directories and 83 for files, whose handler just
 * calls the named-path handler, so both return the same data. Single lookups pass the path value
 * through ContentRESTUtils.getIdFromLink and build an ObjectIdentity with the matching type. A
 * directory's files are returned in pages chosen by start and limit, and each page carries first,
 * prev and next links.
 */
package com.ralnoro.svcs.web.controllers.rest;

import com.ralnoro.commons.rest.links.Link;
import com.ralnoro.svcs.common.client.ReferenceList;
import com.ralnoro.svcs.commons.ObjectIdentity;
import com.ralnoro.svcs.content.client.util.ContentRESTUtils;
import com.ralnoro.svcs.resource.platform.directory.client.DirectoryService;
import com.ralnoro.svcs.resource.platform.file.client.FileService;
import com.ralnoro.svcs.resource.platform.resourcebase.client.Directory;
import com.ralnoro.svcs.resource.platform.resourcebase.client.File;
import com.ralnoro.svcs.web.data.directory.Directories;
import com.ralnoro.svcs.web.data.directory.DirectoryData;
import com.ralnoro.svcs.web.data.directory.FileCollectionData;
import com.ralnoro.svcs.web.data.directory.FileData;
import com.ralnoro.svcs.web.data.directory.Files;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * The class-level mapping limits every handler here to GET.
 */
@Controller
@RequestMapping(method = RequestMethod.GET)
public class DirectoryController
{
  private DirectoryService directoryService;
  private FileService fileService;

  @Autowired
  public void setDirectoryService(DirectoryService directoryService)
  {
    this.directoryService = directoryService;
  }

  @Autowired
  public void setFileService(FileService fileService)
  {
    this.fileService = fileService;
  }

  /**
   *
   * @return  Directories containing the list of directories
   */
  @RequestMapping(value="/content/51")
  public @ResponseBody ResponseEntity<Directories> getDirectoriesType(){
    return getDirectories();
  }

  @RequestMapping(value="/content/directories")
  public @ResponseBody ResponseEntity<Directories> getDirectories(){
    // Each Directory is wrapped in a DirectoryData, in the order the service returns them.
    List<Directory> directoryList = directoryService.getDirectories();
    List<DirectoryData> directoryDataList = new ArrayList<DirectoryData>();
    for (Directory nextDirectory : directoryList) {
      directoryDataList.add(new DirectoryData(nextDirectory));
    }

    return new ResponseEntity<Directories>(new Directories(directoryDataList), HttpStatus.OK);
  }


  /**
   *
   * @param objectId The object ID of the requested directory
   * @return DirectoryData representing the requested object, HttpStatus.NOT_FOUND if the directory does not exist
   */
  @RequestMapping(value="/content/51/{objectId}")
  public @ResponseBody ResponseEntity<DirectoryData> getDirectoryType(@PathVariable String objectId) {
    return getDirectory(objectId);
  }

  @RequestMapping(value="/content/directories/{objectId}")
  public @ResponseBody ResponseEntity<DirectoryData> getDirectory(@PathVariable String objectId)
  {
    DirectoryData resultData = null;
    // The path value is reduced by getIdFromLink before the lookup, and that ID is used with type
    // 51.
    String id = ContentRESTUtils.getIdFromLink(objectId);
    ObjectIdentity identity = new ObjectIdentity(51L, id);
    Directory directory = directoryService.getDirectoryById(identity);
    if(directory == null){
      return new ResponseEntity<DirectoryData>(HttpStatus.NOT_FOUND);
    }
    resultData = new DirectoryData(directory);
    return new ResponseEntity<DirectoryData>(resultData, HttpStatus.OK);
  }


  @RequestMapping("/content/directories/{objectId}/files")
  public @ResponseBody ResponseEntity<FileCollectionData> getDirectoryFiles(@PathVariable String objectId, @RequestParam(value = "start", defaultValue = "0", required = false) int start, @RequestParam(value="limit", defaultValue = "5", required=false) int limit){
    String id = ContentRESTUtils.getIdFromLink(objectId);
    ObjectIdentity identity = new ObjectIdentity(51L, id);
    Directory directory = directoryService.getDirectoryById(identity);
    // The directory is checked before start, so an unknown directory with a negative start answers
    // 404, not 400.
    if(directory == null){
      return new ResponseEntity<FileCollectionData>(HttpStatus.NOT_FOUND);
    }
    if(start < 0){
      return new ResponseEntity<FileCollectionData>(HttpStatus.BAD_REQUEST);
    }
    ReferenceList<File> fileRef = directory.getFiles();
    
    List<FileData> dataList = new ArrayList<FileData>();

    // An absent or empty file list, or a start at or past its end, answers 200 with an empty page
    // and no links. Example: with 3 files and start=3, the page is empty. The casts require the
    // target list to be an ArrayList.
    if(fileRef == null || fileRef.getTargetList() == null || ((ArrayList<File>) fileRef.getTargetList()).size() == 0 || start >= ((ArrayList<File>) fileRef.getTargetList()).size()){
      return new ResponseEntity<FileCollectionData>(new FileCollectionData(dataList), HttpStatus.OK);
    }
    ArrayList<File> fileList = (ArrayList<File>) fileRef.getTargetList();
    // Takes up to limit files beginning at start, stopping at the end of the list. Example: with
    // 12 files and limit=5, start=5 gives indices 5 to 9 and start=10 gives 10 and 11. A limit of
    // 0 or less gives an empty page.
    for(int index = start; index < start + limit && index < fileList.size(); index++){
      File nextFile = fileList.get(index);
      dataList.add(new FileData(nextFile));
    }

    FileCollectionData result = new FileCollectionData(dataList);

    // The first link appears on any page after the first. The prev link appears only when start
    // minus limit is above 0. Example: start=5 with limit=5 gives only first, since prev would
    // equal it, and start=7 gives prev at start=2. The links use objectId as received, not the
    // reduced ID.
    if(start > 0) {
      result.addLink(new Link("Get", "first", "/content/directories/" + objectId + "/files?start=0&limit=" + limit));
      int newStart = start - limit;
      if(newStart > 0) {
        result.addLink(new Link("GET", "prev", "/content/directories/" + objectId + "/files?start=" + newStart + "&limit=" +limit));
      }
    }
    // The next link appears only when files remain past this page. Example: 12 files, start=5 and
    // limit=5 give next at start=10, and start=10 gives no next link.
    if(fileList.size() > (start + limit)){
      int newStart = start + limit;
      result.addLink(new Link("GET", "next","/content/directories/" + objectId + "/files?start=" + newStart + "&limit=" +limit));
    }




    return new ResponseEntity<FileCollectionData>(result, HttpStatus.OK);
  }

  /**
   *
   * @return  Files containing the list of files
   */
  @RequestMapping("/content/83")
  public @ResponseBody ResponseEntity<Files> getFilesType(){
    return getFiles();
  }

  @RequestMapping("/content/files")
  public @ResponseBody ResponseEntity<Files> getFiles()
  {
    List<FileData> fileDataList = new ArrayList<FileData>();
    // Each File from the service is wrapped in a FileData, keeping the service's order.
    List<File> fileList = fileService.getFiles();
    for (File nextFile : fileList) {
      fileDataList.add(new FileData(nextFile));
    }

    return new ResponseEntity<Files>(new Files(fileDataList), HttpStatus.OK);
  }

  /**
   *
   * @param objectId The object ID of the requested file
   * @return FileData representing the requested object, HttpStatus.NOT_FOUND if the file does not exist
   */
  @RequestMapping("/content/83/{objectId}")
  public @ResponseBody ResponseEntity<FileData> getFileType(@PathVariable String objectId){
    return getFile(objectId);
  }

  @RequestMapping("/content/files/{objectId}")
  public @ResponseBody ResponseEntity<FileData> getFile(@PathVariable String objectId)
  {
    FileData result = null;
    String id = ContentRESTUtils.getIdFromLink(objectId);
    // Uses the same ID reduction as getDirectory, but with type 83.
    ObjectIdentity identity = new ObjectIdentity(83L, id);
    File file = fileService.getFileById(identity);
    // A file the service does not find answers 404 with no body.
    if(file == null){
      return new ResponseEntity<FileData>(HttpStatus.NOT_FOUND);
    }
    result = new FileData(file);
    return new ResponseEntity<FileData>(result, HttpStatus.OK);
  }

}
