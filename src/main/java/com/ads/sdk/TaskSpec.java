package com.ads.sdk;

/**
 * Combines domain, path, body, headers and relation into one request description.
 */
public interface TaskSpec extends DomainSpec, TypedTask, JsonBodySpec, RelationSpec {

}
