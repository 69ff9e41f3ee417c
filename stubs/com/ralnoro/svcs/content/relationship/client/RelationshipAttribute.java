// Stand-in for the maker's platform (relationships): a name and value held by a relationship, as a resource's are.
package com.ralnoro.svcs.content.relationship.client;

public class RelationshipAttribute extends ResourceAttribute {
}
