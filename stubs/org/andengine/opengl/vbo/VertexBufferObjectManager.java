// Stand-in for AndEngine (not the real library): placeholder passed to drawable entities.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
