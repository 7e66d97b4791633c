/*
 * Pings a host with the system's ping (ping -n -c count -w timeout address, the host resolved by
 * the app's own resolver first, so a name that does not resolve fails here), keeps its output in the
 * entity's buffer, and fills in whether the host answered and the average round-trip time
 * ("0.052ms" from "rtt min/avg/max/mdev = 0.045/0.052/0.061/0.006 ms").
 */
package app.main.core.util

import com.misaren.wifi.bean.PingNetEntity
import java.io.IOException
import java.net.InetAddress
import java.net.UnknownHostException

object PingUtil {

    private val summary = Regex("""=\s*[\d.]+/([\d.]+)/[\d.]+""")

    /**
     * Blocks until ping ends, at the latest after the entity's timeout, so it must not run on
     * the main thread. isResult is true only when ping exits with 0 and reports an average.
     */
    @JvmStatic
    fun ping(entity: PingNetEntity): PingNetEntity {
        entity.isResult = false
        entity.pingTime = ""
        val address = try {
            InetAddress.getByName(entity.host).hostAddress
        } catch (e: UnknownHostException) {
            entity.result.append(e.message)
            return entity
        }
        val command = arrayOf("ping", "-n", "-c", entity.pingCount.toString(), "-w", entity.timeoutSec.toString(), address)
        val process = try {
            ProcessBuilder(*command).redirectErrorStream(true).start()
        } catch (e: IOException) {
            entity.result.append(e.message)
            return entity
        }
        try {
            process.inputStream.bufferedReader().useLines { lines ->
                lines.forEach { line ->
                    entity.result.append(line).append('\n')
                    summary.find(line)?.let { entity.pingTime = it.groupValues[1] + "ms" }
                }
            }
            entity.isResult = process.waitFor() == 0 && entity.pingTime.isNotEmpty()
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        } finally {
            process.destroy()
        }
        return entity
    }
}
