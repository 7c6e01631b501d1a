/*
 * Tracks three downloads (video, background and lyrics) as one combined percentage. Each size
 * setter adds its file's size to totalSize. Each current-size setter stores that file's downloaded
 * amount and recomputes currentSize as the sum of all three. getProgress divides that sum by the
 * total.
 */
package com.sollevia.app.tengkuTV.bean;

/**
 * 用于下载配音课程实时进度记录
 */
public class DubbingDownloadInfo {
    /**
     * 视频大小
     */
    private long videoSize=0;
    /**
     * 背景大小
     */
    private long bgSize=0;
    /**
     * 歌词大小
     */
    private long lrcSize=0;
    /****视频下载总大小*****/
    private long currentVideoSize =0;
    /****背景下载总大小*****/
    private long currentBgSize=0;
    /****歌词下载总大小*****/
    private long currentLrcSize=0;
    /**
     * 当前下载大小 ，重视频开始下载后实时更新
     */
    private long currentSize=0;
    /**
     * 总大小,三个文件下载前会任务附加上去
     */
    private long totalSize =0;

    /**
     * Returns 0 until totalSize and all three sizes are nonzero. After that it returns a truncated
     * percentage: sizes 800, 150 and 50 give a total of 1000, and a current sum of 250 gives 25.
     */
    public int getProgress() {

        if (totalSize==0){

            return 0;
        }
        if (videoSize==0){

            return 0;
        }
        if (bgSize==0){

            return 0;
        }
        if (lrcSize==0){

            return 0;
        }
        return (int) (currentSize*100/totalSize);
    }

    public void setCurrentVideoSize(long currentVideoSize) {
        this.currentVideoSize = currentVideoSize;
        // Recomputed from all three parts, so currentSize stays their sum whichever setter runs
        // last.
        currentSize=currentVideoSize+currentBgSize+currentLrcSize;
    }

    public void setCurrentBgSize(long currentBgSize) {
        this.currentBgSize = currentBgSize;
        currentSize=currentVideoSize+currentBgSize+currentLrcSize;
    }

    public void setCurrentLrcSize(long currentLrcSize) {
        this.currentLrcSize = currentLrcSize;
        currentSize=currentVideoSize+currentBgSize+currentLrcSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public long getBgSize() {
        return bgSize;
    }

    public long getLrcSize() {
        return lrcSize;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
        // Adds to the total instead of replacing it, so a second call counts both values.
        this.totalSize=this.totalSize+videoSize;
    }

    public void setBgSize(long bgSize) {
        this.bgSize = bgSize;
         this.totalSize=this.totalSize+bgSize;
    }

    public void setLrcSize(long lrcSize) {
        this.lrcSize = lrcSize;
        this.totalSize=this.totalSize+lrcSize;
    }
}
