/*
 * Returns the media items of one folder as a list. When flag is 1 it reads cached image and video
 * rows for the folder's bucket, keeps only those whose files still exist, deletes the missing rows
 * from the cache and sorts the rest by date. Any other flag passes the same bucket id and args to
 * the query helper. AlbumScanner wraps this call as a suspend lambda.
 */
package app.album4

import app.media4.MediaItem
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun MediaManager.scanAlbum(data: String, args: Int, flag: Int): Any? {
    // In the cache branch, args 1 means images and videos, 2 means images only and 4 means videos
    // only; any other value leaves both lists empty.
    val items = if (flag == 1) {
        val dao = repository.database
        val validData: MutableList<MediaItem> = mutableListOf()
        //验证文件是否存在,移除无效缓存
        var imgList: List<MediaItem> = emptyList()
        var videoList: List<MediaItem> = emptyList()
        File(data).apply {
            // If the path is missing or is not a directory, nothing is read or deleted and the
            // result is an empty list.
            if (exists() && isDirectory) {
                // The same lowercase hash is used in the query branch, so paths that differ only
                // in case map to one bucket.
                val bucketId = data.lowercase().hashCode()
                when (args) {
                    1 -> {
                        //全部图片和视频
                        imgList = dao.getCacheImagesByBucket(bucketId)
                        videoList = dao.getCacheVideosByBucket(bucketId)
                    }

                    2 -> {
                        //全部图片
                        imgList = dao.getCacheImagesByBucket(bucketId)
                    }

                    4 -> {
                        //全部视频
                        videoList = dao.getCacheVideosByBucket(bucketId)
                    }
                }
            }
        }
        //移除无效图片
        val invalidImgList: MutableList<MediaItem> = mutableListOf()
        imgList.forEach { item ->
            val path = item.filePath
            // An item with a null filePath is neither returned nor removed from the cache.
            path?.let { path ->
                if (File(path).exists()) {
                    //文件存在
                    validData.add(item)
                } else {
                    //文件无效
                    invalidImgList.add(item)
                }
            }
        }
        //移除无效视频
        val invalidVideoList: MutableList<MediaItem> = mutableListOf()
        videoList.forEach { item ->
            val path = item.filePath
            path?.let { path ->
                if (File(path).exists()) {
                    //文件存在
                    validData.add(item)
                } else {
                    //文件无效
                    invalidVideoList.add(item)
                }
            }
        }
        //从数据库移除无效数据
        if (invalidImgList.isNotEmpty()) {
            dao.removeImageCache(invalidImgList)
        }
        if (invalidVideoList.isNotEmpty()) {
            dao.removeVideoCache(invalidVideoList)
        }
        //排序
        validData.sortWith(MediaItem.DATE_SORTER.toComparator())
        validData
    } else {
        repository.createQueryHelper().query(data.lowercase().hashCode(), args)
    }
    return items
}

/**
 * The job as a class, so callers can hand it to withContext or launch; completion is unused.
 */
class AlbumScanner(private val manager: MediaManager, private val data: String, private val args: Int, private val flag: Int, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Any? {
    /**
     * The scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = manager.scanAlbum(data, args, flag)
}
