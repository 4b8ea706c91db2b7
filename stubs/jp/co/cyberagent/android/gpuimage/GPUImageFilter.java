package jp.co.cyberagent.android.gpuimage;

/**
 * Stand-in for GPUImage's OpenGL filter, which no registry serves under these names and whose GL
 * does not run here: it renders nothing, and GPUImageView only keeps it.
 */
public class GPUImageFilter {
}
