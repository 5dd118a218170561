package bean

/**
 * A config item that carries the version of its config: HomeUiState stamps the config's version on
 * the first item of each list it loads.
 */
interface VersionHolder {
    var version: Int

    fun setConfigVersion(configVersion: Int) {
        version = configVersion
    }
}

typealias VersionedConfig = VersionHolder
