/*
 * Four constants: Editig, Testing, Solution and Sending.
 */
package org.lorlatro.scenemanagement;

public enum EditorType {
	Editig,
	Testing,
	Solution,
	Sending
}
