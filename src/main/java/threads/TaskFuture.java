/*
 * Names a ResultFuture subtype without adding any members or behaviour.
 */
package threads;

import futures.ResultFuture;

public class TaskFuture extends ResultFuture {
}
