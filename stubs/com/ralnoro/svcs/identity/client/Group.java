// Stand-in for the maker's platform (identity information): a group of users.
package com.ralnoro.svcs.identity.client;

public class Group extends Identity {
}
